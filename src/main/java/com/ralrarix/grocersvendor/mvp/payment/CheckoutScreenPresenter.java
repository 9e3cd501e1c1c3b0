/*
 * Runs the checkout screen's network calls and forwards each result to the View. Every method
 * builds a Retrofit service, runs the request on the io scheduler and delivers the callbacks on
 * the Android main thread. Order placement, stock reservation and stock release go through the
 * local Services interface, and time slots go through TimeSlotScreenPresenter.TimeSlotService. A
 * failure of any call except the promo check goes to showCheckoutError, so from that callback
 * alone the View cannot tell which request failed.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import com.ralrarix.grocersvendor.models.promo_code.PromoCodeResponse;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.models.reserveQtyResponse.ReservQtyResponse;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;
import com.ralrarix.grocersvendor.mvp.timeslot.TimeSlotScreenPresenter;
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

public class CheckoutScreenPresenter implements CheckoutScreenContract.Presenter {
    public Retrofit retrofit;
    /**
     * Assigned once in the constructor and used by every subscriber. The presenter keeps no other
     * state, so it imposes no order on its calls.
     */
    CheckoutScreenContract.View mView;

    @Inject
    public CheckoutScreenPresenter(Retrofit retrofit, CheckoutScreenContract.View mview) {
        this.retrofit = retrofit;
        this.mView = mview;
    }

    @Override
    public void checkoutInputList(String userId, String user_address_id, String payment_type, String time_slot_id, String device_id, String vendor_id, String order_note, String paymentMethod, String txnId, String isSelfPickup, String deliveryDate, String gstNumber, String refundTransactionId, String promocode) {


        // Constans.VENDOR_ID is sent as vendor_id in addition to the caller's arguments, and all
        // fifteen values go out as one form body in a single POST. Retrofit leaves a null field
        // argument out of the form instead of sending it empty.
        retrofit.create(Services.class).getCheckoutResponse(userId, user_address_id, payment_type, time_slot_id, device_id, vendor_id, order_note, paymentMethod, txnId, isSelfPickup, deliveryDate, gstNumber, refundTransactionId, Constans.VENDOR_ID, promocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBase>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message text reaches the View, and getMessage() can be null.
                        mView.showCheckoutError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        mView.showCheckoutReponse(responseBase);
                    }
                });


    }

    /**
     * Uses the same vendor constant as checkout, so this call and the release below send the same
     * vendor id. A failure arrives at showCheckoutError, not at checkReseveQty.
     */
    @Override
    public void checkReseveQty(String userId) {
        retrofit.create(Services.class).getReserQty(userId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ReservQtyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCheckoutError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReservQtyResponse responseBase) {
                        mView.checkReseveQty(responseBase);
                    }
                });

    }

    /**
     * Counterpart of checkReseveQty: it takes the same arguments and gets the same response type,
     * but its result goes to the View's unreserveQty callback.
     */
    @Override
    public void unreserveQty(String userId) {
        retrofit.create(Services.class).reverseQty(userId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ReservQtyResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCheckoutError(e.getMessage());
                    }

                    @Override
                    public void onNext(ReservQtyResponse responseBase) {
                        mView.unreserveQty(responseBase);
                    }
                });
    }

    /**
     * Unlike the other calls, this one takes the vendor id from the caller instead of
     * Constans.VENDOR_ID. It also borrows its service interface from TimeSlotScreenPresenter, so
     * changes to that interface affect this screen too.
     */
    @Override
    public void getTimeSlotList(String vendorId) {
        retrofit.create(TimeSlotScreenPresenter.TimeSlotService.class).doGetTimeSlotList(vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<TimeSlotResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCheckoutError(e.getMessage());
                    }

                    @Override
                    public void onNext(TimeSlotResponse responseBase) {
                        mView.showTimeSlotReponse(responseBase);
                    }
                });
    }

    /**
     * Sends only the caller's three arguments, with no Constans.VENDOR_ID. Its errors go to
     * showPromocodeErrorResponse, which lets the View keep promo failures apart from checkout
     * failures.
     */
    @Override
    public void getValidatePromocode(String userId, String vendorId, String promocode) {
        retrofit.create(Services.class).validatePromocode(userId, vendorId, promocode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PromoCodeResponse>() {
                    // Completion needs no handling, because the response has already been passed
                    // on in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the message is passed on, and it may be null.
                        mView.showPromocodeErrorResponse(e.getMessage());
                    }

                    @Override
                    public void onNext(PromoCodeResponse responseBase) {
                        mView.showPromocodeReponse(responseBase);
                    }
                });
    }

    /**
     * Retrofit service for checkout. Every method posts a form-encoded body to a path relative to
     * the injected Retrofit's base URL and returns an Observable that starts the request when it
     * is subscribed.
     */
    public interface Services {
        @FormUrlEncoded
        @POST("checkout")
        Observable<ResponseBase> getCheckoutResponse(@Field("user_id") String userId, @Field("user_address_id") String user_address_id,
                                                     @Field("payment_type") String payment_type, @Field("time_slot_id") String time_slot_id,
                                                     @Field("device_id") String device_id,
                                                     @Field("branch_id") String branchId,
                                                     @Field("delivery_charge") String order_note,
                                                     @Field("paymentMethod") String paymentMethod,
                                                     @Field("payment_transaction_id") String txnId,
                                                     @Field("isSelfPickup") String isSelfPickup,
                                                     @Field("delivery_date") String deliveryDate,
                                                     @Field("user_gst_number") String gstNumber,
                                                     @Field("refundTxnId") String refundTransactionId,
                                                     @Field("vendor_id") String vendor_id,
                                                     @Field("promocode") String promocode);

        /**
         * Both stock endpoints take the same two fields and return ReservQtyResponse.
         */
        @FormUrlEncoded
        @POST("set_reserve_quantity")
        Observable<ReservQtyResponse> getReserQty(@Field("user_id") String userId, @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("unreserve_product_userwise")
        Observable<ReservQtyResponse> reverseQty(@Field("user_id") String userId, @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("validate_promocode")
        Observable<PromoCodeResponse> validatePromocode(@Field("user_id") String userId, @Field("branch_id") String branchId, @Field("promocode") String promocode);
    }
}
