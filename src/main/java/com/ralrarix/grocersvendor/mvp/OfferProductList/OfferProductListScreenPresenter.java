/*
 * Offer product list presenter that turns four screen actions into form-encoded POST requests
 * through Retrofit and passes each result to the view. Every request is subscribed on the io
 * scheduler and observed on the Android main thread, so view callbacks always run on the UI
 * thread. getOfferProductList and getClearCart report errors through showError. addToCartUserWise
 * and deleteFromCartUserWise use their own error callbacks. The caller supplies vendorId for
 * adding to the cart, while clearing and deleting attach Constans.VENDOR_ID.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import com.ralrarix.grocersvendor.models.OfferProductList.OfferProductListResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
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

public class OfferProductListScreenPresenter implements OfferProductListScreenContract.Presenter {

    /**
     * Shared Retrofit from the NetComponent; the OfferService paths resolve against its base URL.
     */
    public Retrofit retrofit;
    /**
     * The screen given to the module, shared through the component's cached provider.
     */
    OfferProductListScreenContract.View mView;

    /**
     * Dependencies are injected into the constructor.
     *
     * @param retrofit
     * @param view     the view that receives the results
     */
    @Inject
    public OfferProductListScreenPresenter(Retrofit retrofit, OfferProductListScreenContract.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }


    @Override
    public void getOfferProductList(String offer_id, String user_id, String device_id) {
        // A new OfferService proxy is made on each call, and the request goes out only once
        // subscribe runs.
        retrofit.create(OfferService.class)
                .doOfferProductList(offer_id, user_id, device_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OfferProductListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Runs on the main thread for network errors, parsing errors and non-2xx
                    // responses. getMessage can be null when an exception carries no message.
                    @Override
                    public void onError(Throwable e) {
                            mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(OfferProductListResponse responseBase) {
                            // Retrofit's Observable emits a single response and then completes, so
                            // this runs at most once per call.
                            mView.showOfferProductList(responseBase);
                    }
                });

    }

    @Override
    public void getClearCart(String user_id, String device_id) {

        // Clearing the cart sends the caller's user and device ids together with
        // Constans.VENDOR_ID.
        retrofit.create(OfferService.class)
                .doClearCart(user_id, device_id, Constans.VENDOR_ID)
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
                        // Delivers the server's reply to showClearcart, which the contract pairs
                        // with this request.
                        mView.showClearcart(responseBase);
                    }
                });


    }

    @Override
    public void addToCartUserWise(String strQuntity, String user_id, String device_id, String variantId, String branchId, String vendorId) {

        // The six arguments go to doGetAddToCartUserWise in order, so variantId becomes the
        // product_weight_id field and vendorId the vendor_id field.
        retrofit.create(OfferService.class)
                .doGetAddToCartUserWise(strQuntity, user_id, device_id, variantId, branchId, vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AddViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sent to the add-to-cart error callback so the screen can tell this
                        // failure apart from list or clear-cart errors.
                        mView.showAddToCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(AddViewCartResponse responseBase) {
                        mView.showAddToCartReponse(responseBase);
                    }
                });

    }

    @Override
    public void deleteFromCartUserWise(String product_id, String strWeightID, String user_id, String device_id, String productWeightid, String vendorId) {
        // Passes the six arguments and then Constans.VENDOR_ID to the service method, in the order
        // it declares its seven fields.
        retrofit.create(OfferService.class)
                .doDeleteFromCartUserWise(product_id, strWeightID, user_id, device_id, productWeightid, vendorId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteViewCartResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Sent to the delete-from-cart error callback, not to showError.
                        mView.showDeleteFromCartError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteViewCartResponse responseBase) {
                        mView.showDeleteFromCartReponse(responseBase);
                    }
                });
    }

    public interface OfferService {


        /**
         * Only one method here has no vendor_id field.
         */
        @FormUrlEncoded
        @POST("get_offer_varient_listing")
        Observable<OfferProductListResponse> doOfferProductList(@Field("offer_id") String offer_id,@Field("user_id") String user_id,@Field("device_id") String device_id);

        @FormUrlEncoded
        @POST("delete_cart")
        Observable<DeleteItemResponse> doClearCart(@Field("user_id") String user_id, @Field("device_id") String device_id, @Field("vendor_id") String strVendorID);

        /**
         * Takes six fields; the quantity arrives as text exactly as the caller passed it.
         */
        @FormUrlEncoded
        @POST("add_to_cart")
        Observable<AddViewCartResponse> doGetAddToCartUserWise(@Field("quantity") String quantity,
                                                               @Field("user_id") String user_id,
                                                               @Field("device_id") String device_id,
                                                               @Field("product_weight_id") String productWeightId,
                                                               @Field("branch_id") String branchId,
                                                               @Field("vendor_id") String vendorId);

        /**
         * Seven positional fields, so callers must keep this argument order.
         */
        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> doDeleteFromCartUserWise(@Field("product_id") String productid,
                                                                    @Field("weight_id") String weightID,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("device_id") String deviceId,
                                                                    @Field("product_weight_id") String productWeightId,
                                                                    @Field("branch_id") String branchId,
                                                                    @Field("vendor_id") String vendorId);
    }
}
