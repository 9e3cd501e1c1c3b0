/*
 * Presenter for the product detail screen, turning each Presenter call into a form-encoded POST
 * through a Retrofit service interface. Every method creates the service from the injected
 * Retrofit, subscribes on the IO scheduler and observes on the Android main thread. Each result or
 * error message is forwarded to the single View received at construction. Constans.VENDOR_ID is
 * added to the delete, details, clear cart and favourite requests. Requests run independently, so
 * overlapping calls may finish in any order.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.productdetails.ProductDetailsResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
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

public class ProductDetailScreenPresenter implements ProductDetailScreenContract.Presenter {

    /**
     * Its base URL decides where the relative endpoint paths in ProductListService are sent.
     */
    public Retrofit retrofit;
    ProductDetailScreenContract.View mView;

    @Inject
    public ProductDetailScreenPresenter(Retrofit retrofit, ProductDetailScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void addToCartUserWise(String product_id, String weight_id, String user_id, String device_id, String product_weight_id, String branch_id) {
        // Builds the service anew on each call, then runs the request on the IO scheduler. Results
        // are switched to the main thread so the View can touch UI.
        retrofit.create(ProductListService.class)
                .doGetAddToCartUserWise(product_id, weight_id, user_id, device_id, product_weight_id, branch_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Network or parse failures end up here. e.getMessage() can be null and is
                    // passed on unchanged.
                    @Override
                    public void onError(Throwable e) {
                        mView.showAddToCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddViewCartResponse responseBase) {
                        mView.showAddToCartReponse(responseBase);
                    }
                });
    }


    @Override
    public void deleteFromCartUserWise(String product_id, String weight_id, String user_id, String device_id, String product_weight_id, String branch_id) {
        // Sends the six screen values plus Constans.VENDOR_ID to delete_my_cart_item. The response
        // or error goes to the delete-specific View callbacks.
        retrofit.create(ProductListService.class)
                .doDeleteFromCartUserWise(product_id,weight_id,user_id,device_id,product_weight_id, branch_id, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDeleteFromCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteViewCartResponse responseBase) {
                        mView.showDeleteFromCartReponse(responseBase);
                    }
                });
    }

    @Override
    public void getProductDetails(String productId, String userId, String deviceId, String branchId, String categoryId) {
        // Adds Constans.VENDOR_ID after the five arguments. A successful reply is handed whole to
        // showProductDetailsFragment.
        retrofit.create(ProductListService.class)
                .doProductDetails(productId,  userId,  deviceId,  branchId,  categoryId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ProductDetailsResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ProductDetailsResponse responseBase) {
                        mView.showProductDetailsFragment(responseBase);
                    }
                });
    }

    @Override
    public void getClearCart( String userId, String deviceId) {
        // Only the user, device and vendor identify the cart to clear, so no product or branch is
        // sent.
        retrofit.create(ProductListService.class)
                .doClearCart(userId,  deviceId,  Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        mView.showClearCart(responseBase);
                    }
                });
    }

    @Override
    public void getFavUnfavResponse( String userId, String productVarientId, String isFaourite, String branchId) {
        // Posts the user, variant, favourite flag and Constans.VENDOR_ID to
        // wishlist_item_add_remove; the branchId argument is not sent.
        retrofit.create(ProductListService.class)
                .doFavUnfavItem(userId,  productVarientId,  isFaourite,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<FavUnfavResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(FavUnfavResponse responseBase) {
                        mView.showFavUnfavResponse(responseBase);
                    }
                });
    }

    public interface ProductListService {
        @FormUrlEncoded
        @POST("add_to_cart")
        Observable<AddViewCartResponse> doGetAddToCartUserWise(
                @Field("quantity") String product_id,
                @Field("user_id") String weight_id,
                @Field("device_id") String user_id,
                @Field("product_weight_id") String device_id,
                @Field("branch_id") String product_weight_id,
                @Field("vendor_id") String branch_id
        );

        /**
         * Seven form fields; the last one, vendor_id, is filled from Constans.VENDOR_ID by the
         * presenter.
         */
        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> doDeleteFromCartUserWise(
                @Field("product_id") String product_id,
                @Field("weight_id") String weight_id,
                @Field("user_id") String user_id,
                @Field("device_id") String device_id,
                @Field("product_weight_id") String product_weight_id,
                @Field("branch_id") String branch_id,
                @Field("vendor_id") String vendorId
        );

        /**
         * Returns an Observable that performs the request only when subscribed.
         */
        @FormUrlEncoded
        @POST("product_detail")
        Observable<ProductDetailsResponse> doProductDetails(
                @Field("product_id") String product_id,
                @Field("user_id") String user_id,
                @Field("device_id") String device_id,
                @Field("branch_id") String branch_id,
                @Field("category_id") String category_id,
                @Field("vendor_id") String vendorId
        );

        /**
         * Clears a whole cart, as opposed to delete_my_cart_item, which removes a single entry.
         */
        @FormUrlEncoded
        @POST("delete_cart")
        Observable<DeleteItemResponse> doClearCart(
                @Field("user_id") String user_id,
                @Field("device_id") String device_id,
                @Field("vendor_id") String vendorId
        );

        /**
         * The same endpoint both adds and removes; is_favourite selects which.
         */
        @FormUrlEncoded
        @POST("wishlist_item_add_remove")
        Observable<FavUnfavResponse> doFavUnfavItem(
                @Field("user_id") String user_id,
                @Field("product_varient_id") String product_varient_id,
                @Field("is_favourite") String is_favourite,
                @Field("vendor_id") String vendorId
        );
    }
}
