/*
 * Turns product-list screen actions into form-encoded POST requests and pushes each outcome back
 * to the view. Each public method creates a Retrofit proxy for the nested ProductListService, or
 * for CategoryScreenPresenter.CategoryService in the promotion case. It fills the form fields from
 * its arguments and, for five of the eight calls, from Constans.VENDOR_ID, then subscribes an
 * observer. That observer runs the request on the IO scheduler and delivers results on the Android
 * main thread. A success goes to the matching show…Reponse method; a failure goes to showError or
 * a request-specific error method. The only state is the Retrofit instance and the view, and no
 * call depends on an earlier one.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.models.BrandList.SubCategoryResponse;
import com.ralrarix.grocersvendor.models.Filters.FilterMainResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProductListScreenPresenter implements ProductListScreenContract.Presenter {

    /**
     * The single receiver for every success and error callback; set once in the constructor and
     * shared by all requests.
     */
    ProductListScreenContract.View mView;
    /**
     * Used only to create service proxies; each request calls create again instead of keeping one
     * proxy.
     */
    public Retrofit retrofit;

    @Inject
    public ProductListScreenPresenter(Retrofit retrofit, ProductListScreenContract.View mview) {
        this.retrofit = retrofit;
        this.mView = mview;
    }

    public interface ProductListService {
        /**
         * Field names, including defualt_product, are sent exactly as written, so they must match
         * what the server expects.
         */
        @FormUrlEncoded
        @POST("product_list")
        Observable<PoductListResponse> doGetProductListUserWise(@Field("category_id") String category_id,
                                                                @Field("user_id") String user_id,
                                                                @Field("device_id") String device_id,
                                                                @Field("offset") String offset,
                                                                @Field("subcategory_id") String subcategory_id,
                                                                @Field("branch_id") String branch_id,
                                                                @Field("defualt_product") String defualt_product,
                                                                @Field("vendor_id") String vendor_id);

        /**
         * Returns the same PoductListResponse type as product_list, which lets filtered and
         * unfiltered results share one view callback.
         */
        @FormUrlEncoded
        @POST("filter_search")
        Observable<PoductListResponse> doGetProductListFiltered(@Field("price_id") String priceid,
                                                                @Field("brand_id") String brandid,
                                                                @Field("discount_id") String discountid,
                                                                @Field("category_id") String catid,
                                                                @Field("branch_id") String branch_id,
                                                                @Field("offset") String offset,
                                                                @Field("filter_search") String filter_search,
                                                                @Field("subcategory_id") String subcategory_id,
                                                                @Field("user_id") String user_id,
                                                                @Field("device_id") String device_id,
                                                                @Field("defualt_product") String defualt_product,
                                                                @Field("vendor_id") String vendor_id);

        /**
         * vendor_id here is whatever the caller passes, not Constans.VENDOR_ID.
         */
        @FormUrlEncoded
        @POST("get_filter_list")
        Observable<FilterMainResponse> doGetFilter(@Field("category_id") String category_id,
                                                   @Field("branch_id") String branch_id,
                                                   @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("vendor_subcategory_list")
        Observable<SubCategoryResponse> doSubcategoryList(@Field("category_id") String category_id,
                                                          @Field("branch_id") String branch_id,
                                                          @Field("vendor_id") String vendor_id);

        /**
         * The variant_id argument travels as the product_weight_id field.
         */
        @FormUrlEncoded
        @POST("add_to_cart")
        Observable<AddViewCartResponse> doGetAddToCartUserWise(@Field("quantity") String strQuntity,
                                                               @Field("user_id") String user_id,
                                                               @Field("device_id") String device_id,
                                                               @Field("product_weight_id") String variant_id,
                                                               @Field("branch_id") String branch_id,
                                                               @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("delete_cart")
        Observable<DeleteItemResponse> doClearCart(@Field("user_id") String user_id,
                                                   @Field("device_id") String device_id,
                                                   @Field("vendor_id") String vendor_id);

        /**
         * Takes seven fields; the parameter named cart_id is sent as product_id.
         */
        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> doDeleteFromCartUserWise(@Field("product_id") String cart_id,
                                                                    @Field("weight_id") String weight_id,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("device_id") String device_id,
                                                                    @Field("product_weight_id") String product_weight_id,
                                                                    @Field("branch_id") String branch_id,
                                                                    @Field("vendor_id") String vendor_id);
    }

    /**
     * Fetches products for a category and subcategory. strOffset is passed through untouched, so
     * the caller chooses which page to request, branch_default goes out as defualt_product, and
     * vendor_id is always Constans.VENDOR_ID.
     */
    @Override
    public void getProductListUserWise(String strCategoryID,
                                       String user_id,
                                       String device_id,
                                       String strOffset,
                                       String subcategoryId,
                                       String branch_id,
                                       String branch_default) {
        // Subscribing starts the request. subscribeOn(io) runs the HTTP call off the main thread,
        // observeOn(mainThread) moves the callbacks back so the view may touch UI, and
        // unsubscribeOn(io) keeps teardown on the IO scheduler.
        retrofit.create(ProductListService.class)
                .doGetProductListUserWise(strCategoryID,
                        user_id,
                        device_id,
                        strOffset,
                        subcategoryId,
                        branch_id,
                        branch_default,
                        Constans.VENDOR_ID)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PoductListResponse>() {
                    // Nothing to do here: a body-typed Retrofit Observable emits one onNext and
                    // then completes, so all the work happens in onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, unparsable bodies and non-2xx HTTP statuses all arrive
                        // here as a Throwable, and its message may be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PoductListResponse responseBase) {
                        // Receives the parsed body once per successful call, already on the main
                        // thread.
                        mView.showProductListReponse(responseBase);

                    }
                });

    }

    /**
     * Takes arguments in the contract's order but passes strOffset before filterValue, because the
     * service declares offset ahead of filter_search. For example, with an offset of "20" and a
     * search of "rice", offset gets "20" and filter_search gets "rice". brand_default becomes
     * defualt_product, and vendor_id is Constans.VENDOR_ID.
     */
    @Override
    public void getProductListFiltered(String priceid,
                                       String brandid,
                                       String discountid,
                                       String catid,
                                       String branch_id,
                                       String filterValue,
                                       String strOffset,
                                       String subcategoryId,
                                       String userId,
                                       String deviceId,
                                       String brand_default) {
        retrofit.create(ProductListService.class)
                .doGetProductListFiltered(priceid,
                        brandid,
                        discountid,
                        catid,
                        branch_id,
                        strOffset,
                        filterValue,
                        subcategoryId,
                        userId,
                        deviceId,
                        brand_default,
                        Constans.VENDOR_ID)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PoductListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares showError with the unfiltered list, so this callback alone does
                        // not tell the view which of the two requests failed.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PoductListResponse responseBase) {
                        // Filtered results go to the same view method as the plain product list.
                        mView.showProductListReponse(responseBase);

                    }
                });

    }

    /**
     * Lists subcategories for a category in a branch; vendor_id comes from Constans.VENDOR_ID
     * rather than from an argument.
     */
    @Override
    public void getSubCategoryList(String category_id, String branch_id) {
        retrofit.create(ProductListService.class)
                .doSubcategoryList(category_id,
                        branch_id,
                        Constans.VENDOR_ID)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SubCategoryResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reported through the general showError, since the contract has no
                        // subcategory-specific error callback.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SubCategoryResponse responseBase) {
                        mView.showSubCategoryList(responseBase);

                    }
                });

    }

    /**
     * Posts the user, the device and Constans.VENDOR_ID to delete_cart; the parsed
     * DeleteItemResponse goes to showClearcart without any inspection here.
     */
    @Override
    public void getClearCart(String user_id, String device_id) {
        retrofit.create(ProductListService.class)
                .doClearCart(user_id,
                        device_id,
                        Constans.VENDOR_ID)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clear-cart failures also go through the shared showError.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        mView.showClearcart(responseBase);

                    }
                });

    }

    /**
     * Unlike the list calls, vendor_id comes from the vendorId argument, so the caller must supply
     * it; a null vendorId leaves that field out of the body.
     */
    @Override
    public void getFilter(String category_id, String branch_id, String vendorId) {
        retrofit.create(ProductListService.class)
                .doGetFilter(category_id,
                        branch_id,
                        vendorId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<FilterMainResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(FilterMainResponse responseBase) {
                        // The whole FilterMainResponse goes to the view; nothing is filtered or
                        // checked here.
                        mView.showFilterResponse(responseBase);

                    }
                });

    }

    /**
     * All six fields come straight from the arguments, in the order that doGetAddToCartUserWise
     * declares, with variant_id posted as product_weight_id and vendor_id taken from the caller.
     */
    @Override
    public void addToCartUserWise(String strQuntity, String user_id, String device_id, String variant_id, String branch_id, String vendorId) {
        retrofit.create(ProductListService.class)
                .doGetAddToCartUserWise(strQuntity, user_id, device_id, variant_id, branch_id, vendorId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Add-to-cart failures use their own view method, so the view can handle
                        // them apart from list errors.
                        mView.showAddToCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddViewCartResponse responseBase) {
                        mView.showAddToCartReponse(responseBase);

                    }
                });

    }

    @Override
    public void deleteFromCartUserWise(String cart_id, String weight_id, String user_id, String device_id, String product_weight_id, String vendorId) {
        // cart_id is posted as product_id, weight_id and product_weight_id as their own fields,
        // and vendor_id is Constans.VENDOR_ID.
        retrofit.create(ProductListService.class)
                .doDeleteFromCartUserWise(cart_id,
                        weight_id,
                        user_id,
                        device_id,
                        product_weight_id,
                        vendorId,
                        Constans.VENDOR_ID)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delete failures go to their own error callback rather than to showError.
                        mView.showDeleteFromCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteViewCartResponse responseBase) {
                        mView.showDeleteFromCartReponse(responseBase);

                    }
                });

    }

    /**
     * Reuses the promotion endpoint declared on CategoryScreenPresenter.CategoryService, passing
     * the caller's vendorId. Results and errors go to the promotion-specific view methods, with
     * the same IO-then-main-thread scheduling as the other calls.
     */
    @Override
    public void getPromotionList(String userId, String deviceId, String flag, String vendorId) {
        retrofit.create(CategoryScreenPresenter.CategoryService.class)
                .doGetPromotionList(userId,
                        deviceId,
                        flag,
                        vendorId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PromotionResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showPromotionError(e.getMessage());
                    }

                    @Override
                    public void onNext(PromotionResponse responseBase) {
                        mView.showPromotionReponse(responseBase);

                    }
                });

    }
}
