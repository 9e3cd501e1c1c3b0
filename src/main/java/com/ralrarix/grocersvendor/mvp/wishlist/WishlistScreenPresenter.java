/*
 * Sends the wishlist screen's network requests and passes their results to the view. Each
 * presenter method creates a WishlistService proxy from the shared Retrofit and runs the
 * form-encoded POST on the io scheduler. It then switches to the Android main thread and calls the
 * matching View method with the response or the error message. The presenter keeps no state
 * besides the Retrofit and the view, so calls may overlap, and their results reach the view in
 * whatever order the responses arrive.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import com.ralrarix.grocersvendor.models.branchlist.BranchListResponseBase;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.models.wishlist.WishlistResponseBase;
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

public class WishlistScreenPresenter implements WishlistScreenContract.Presenter {

    /**
     * Supplies the base URL and converters. Each WishlistService path is resolved against this
     * instance.
     */
    public Retrofit retrofit;
    /**
     * Every result and error callback below is delivered to this view on the main thread.
     */
    WishlistScreenContract.View mView;

    @Inject
    public WishlistScreenPresenter(Retrofit retrofit, WishlistScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getClearCart(String userId, String deviceId) {
        // subscribeOn(io) runs the HTTP request off the calling thread, and observeOn(mainThread)
        // moves the callbacks back so the view can touch UI widgets. The vendor_id field always
        // comes from Constans.VENDOR_ID, not from an argument.
        retrofit.create(WishlistService.class).doClearCart(userId, deviceId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    // Nothing happens on completion; the view learns of success only through
                    // onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() may return null for exceptions without a message, and that
                        // null is passed on as is.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        mView.showClearcart(responseBase);
                    }
                });
    }

    @Override
    public void getBranchList(String vendorID) {
        // Uses the same threading as getClearCart. Here the vendor id is the caller's argument.
        retrofit.create(WishlistService.class).doBranchList(vendorID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BranchListResponseBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BranchListResponseBase responseBase) {
                        mView.showBranchList(responseBase);
                    }
                });
    }

    @Override
    public void getWishlist(String userId, String vendorId, String branchId) {
        // All three ids are passed positionally, so their order must match doWishlistProductList's
        // parameters.
        retrofit.create(WishlistService.class).doWishlistProductList(userId,vendorId,branchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<WishlistResponseBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(WishlistResponseBase responseBase) {
                        mView.showWishlist(responseBase);
                    }
                });

    }

    @Override
    public void addToCartUserWise(String strQuntity, String user_id, String device_id, String variantId, String branchId, String vendorId) {
        // The arguments map in order to the quantity, user_id, device_id, product_weight_id,
        // branch_id and vendor_id fields. Failures go to showAddToCartError instead of showError.
        retrofit.create(WishlistService.class).doGetAddToCartUserWise(strQuntity, user_id,device_id,variantId,branchId,vendorId)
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
    public void deleteFromCartUserWise(String product_id, String strWeightID, String user_id, String device_id, String productWeightid, String vendorId) {
        // Failures go to showDeleteFromCartError. The seven values are passed positionally, so
        // reordering either this call or the service parameters changes which field each value
        // fills.
        retrofit.create(WishlistService.class).doDeleteFromCartUserWise(product_id, strWeightID,user_id,device_id,productWeightid,vendorId, Constans.VENDOR_ID)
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
    public void getFavUnfavResponse(String userId, String productVarientId, String isFaourite, String vendorId) {
        // isFaourite is sent unchanged as the is_favourite string, and vendor_id is taken from
        // Constans.VENDOR_ID.
        retrofit.create(WishlistService.class).doFavUnfavItem(userId,productVarientId,isFaourite, Constans.VENDOR_ID)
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


    public interface WishlistService {

        @FormUrlEncoded
        @POST("active_branch_list")
        Observable<BranchListResponseBase> doBranchList(@Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("delete_cart")
        Observable<DeleteItemResponse> doClearCart(@Field("user_id") String userId,
                                                   @Field("device_id") String device_id,
                                                   @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> doDeleteFromCartUserWise(@Field("product_id") String product_id,
                                                                    @Field("weight_id") String strWeightID,
                                                                    @Field("user_id") String user_id,
                                                                    @Field("device_id") String device_id,
                                                                    @Field("product_weight_id") String productWeightid,
                                                                    @Field("branch_id") String branchId,
                                                                    @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("wishlist")
        Observable<WishlistResponseBase> doWishlistProductList(@Field("user_id") String userId,
                                                               @Field("vendor_id") String vendorId,
                                                               @Field("branch_id") String branchId);

        @FormUrlEncoded
        @POST("add_to_cart")
        Observable<AddViewCartResponse> doGetAddToCartUserWise(@Field("quantity") String strQuntity,
                                                             @Field("user_id") String user_id,
                                                             @Field("device_id") String device_id,
                                                             @Field("product_weight_id") String variantId,
                                                             @Field("branch_id") String branchId,
                                                             @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("wishlist_item_add_remove")
        Observable<FavUnfavResponse> doFavUnfavItem(@Field("user_id") String userId,
                                                    @Field("product_varient_id") String productVarientId,
                                                    @Field("is_favourite") String isFaourite,
                                                    @Field("vendor_id") String vendorId);
    }
}
