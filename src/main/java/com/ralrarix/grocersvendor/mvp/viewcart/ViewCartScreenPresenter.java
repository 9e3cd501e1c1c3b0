/*
 * Turns cart screen actions into form-encoded POST requests through Retrofit and pushes each
 * outcome to the View. Each public method creates the Services proxy and runs the call on the io
 * scheduler. It observes the result on the Android main thread, then passes the parsed model to a
 * success callback or the exception's message to an error callback.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.ViewCartResponse;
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

/**
 * Presenter of the MVP pattern
 */
public class ViewCartScreenPresenter implements ViewCartScreenContract.Presenter {
    /**
     * The screen that receives every callback; the presenter holds it for its whole lifetime.
     */
    ViewCartScreenContract.View mView;
    /**
     * Used to build a new Services proxy on every request.
     */
    public Retrofit retrofit;

    /**
     * Endpoint paths have no leading slash, so Retrofit resolves them against its base URL; each
     * method sends its annotated fields as an application/x-www-form-urlencoded body.
     */
    public interface Services {

        /**
         * Fetches the cart for a user, device and vendor, starting at the given offset.
         */
        @FormUrlEncoded
        @POST("my_cart")
        Observable<ViewCartResponse> getViewCart(@Field("user_id") String user_id, @Field("device_id") String device_id, @Field("offset") String offset, @Field("vendor_id") String vendor_id);


        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> deleteCartItemUserIDWise(@Field("weight_id") String weight_id, @Field("product_id") String product_id, @Field("user_id") String user_id, @Field("device_id") String device_id, @Field("product_weight_id") String branch_id, @Field("branch_id") String vendorId, @Field("vendor_id") String vendor);

        /**
         * Java parameter names do not match the field names here: the fourth argument is sent as
         * product_weight_id and the fifth as branch_id.
         */
        @FormUrlEncoded
        @POST("add_to_cart")
        Observable<AddViewCartResponse> doGetAddToCartUserWise(@Field("quantity") String strQuntity, @Field("user_id") String user_id, @Field("device_id") String device_id, @Field("product_weight_id") String branch_id, @Field("branch_id") String vendorId, @Field("vendor_id") String vendor_id);


        /**
         * Clears the whole cart for a user and device, while delete_cart_item removes only the
         * entry named by cart_id.
         */
        @FormUrlEncoded
        @POST("delete_cart")
        Observable<DeleteItemResponse> doClearCart(@Field("user_id") String userId, @Field("device_id") String deviceId, @Field("vendor_id") String vendor_id);
        /**
         * The user's id goes in the form field named id, not user_id.
         */
        @FormUrlEncoded
        @POST("user_details")
        Observable<ConfirmOrderMainModel> doGetAddressListWithOrderList(@Field("id") String userId, @Field("device_id") String deviceId, @Field("vendor_id") String vendor_id);

        /**
         * is_favourite carries the caller's string unchanged.
         */
        @FormUrlEncoded
        @POST("wishlist_item_add_remove")
        Observable<FavUnfavResponse> doFavUnfavItem(@Field("user_id") String userId, @Field("product_varient_id") String productCategoryId, @Field("is_favourite") String isFavourite, @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("delete_cart_item")
        Observable<DeleteItemResponse> doDeleteCartItem(@Field("cart_id") String cartId, @Field("vendor_id") String vendor_id);
    }
    @Inject
    public ViewCartScreenPresenter(Retrofit retrofit, ViewCartScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getViewCartListUserIDWise(String user_id, String device_id, String offset, String vendor_id) {
        // Builds the proxy and subscribes on the io scheduler for the network work, then observes
        // on the main thread so the View callbacks below may update widgets; unsubscription also
        // moves to io.
        retrofit.create(Services.class).getViewCart(user_id, device_id,offset, vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ViewCartResponse>() {
                    // Empty because the single response is handled in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures, non-2xx HTTP responses and parse errors all end up
                        // here; getMessage may be null, and that is passed on as is.
                        mView.showViewCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(ViewCartResponse responseBase) {
                        mView.showViewCartReponse(responseBase);
                    }
                });
    }

    @Override
    public void deleteViewCartItemUserIDWise(String weight_id, String product_id, String user_id, String device_id, String product_weight_id, String vendor_id) {
        // Arguments are positional; Services.deleteCartItemUserIDWise shows which form field each
        // one fills.
        retrofit.create(Services.class).deleteCartItemUserIDWise(weight_id, product_id,user_id,device_id,product_weight_id, vendor_id, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteViewCartResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Delete failures share the view-cart error callback, so the View shows
                        // them the same way as a failed cart load.
                        mView.showViewCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteViewCartResponse responseBase) {
                        mView.showDeleteViewCartReponse(responseBase);
                    }
                });
    }

    @Override
    public void addToCartUserWise(String strQuntity, String user_id, String device_id, String s_category_id, String b_category_id, String vendor_id) {
        // Its error callback is shared: showAddToCartError also receives failures from
        // addClearCart and deleteItemCart.
        retrofit.create(Services.class).doGetAddToCartUserWise(strQuntity, user_id, device_id,s_category_id,b_category_id, vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddViewCartResponse>() {
                    @Override
                    public void onCompleted() {

                    }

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
    public void addClearCart(String user_id, String device_id) {
        // No vendor argument is taken; Constans.VENDOR_ID is sent as vendor_id.
        retrofit.create(Services.class).doClearCart(user_id, device_id, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showAddToCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        // Success goes through showClearCart, kept apart from showDeleteCart
                        // although both receive a DeleteItemResponse.
                        mView.showClearCart(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void deleteItemCart(String id) {
        // id is sent as cart_id, together with Constans.VENDOR_ID.
        retrofit.create(Services.class).doDeleteCartItem(id, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showAddToCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        mView.showDeleteCart(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void getAddressWithOrderList(String strUserID, String deviceId) {
        // Failures here go to their own callback, showAddressError, not to the cart error
        // callbacks.
        retrofit.create(Services.class).doGetAddressListWithOrderList(strUserID,deviceId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ConfirmOrderMainModel>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showAddressError(e.getMessage());
                    }

                    @Override
                    public void onNext(ConfirmOrderMainModel responseBase) {
                        mView.showAddressListWithOrderListReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void getFavUnfavResponse(String userId, String productVarientId, String isFaourite, String vendor_id) {
        retrofit.create(Services.class).doFavUnfavItem(userId, productVarientId,isFaourite, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<FavUnfavResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Of all the requests, only this one uses the general showError callback.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(FavUnfavResponse responseBase) {
                        mView.showFavUnfavResponse(responseBase);
                    }
                });
    }
}
