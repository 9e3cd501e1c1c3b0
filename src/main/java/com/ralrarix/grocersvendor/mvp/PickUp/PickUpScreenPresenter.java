/*
 * Sends a pick-up request for one order and forwards the outcome to the view. getPickupData makes
 * a Retrofit client for the nested service, posts the order id and the vendor id constant as form
 * fields to order_status, runs the call on the IO scheduler and delivers results on the Android
 * main thread. A response reaches showPickUpResponse; a failure reaches showError with the
 * throwable's message.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import com.ralrarix.grocersvendor.models.PickUp.PickUpResponseModel;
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

public class PickUpScreenPresenter implements PickUpScreenContract.Presenter {
    public Retrofit retrofit;
    PickUpScreenContract.View mView;


    @Inject
    public PickUpScreenPresenter(Retrofit retrofit, PickUpScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }

    @Override
    public void getPickupData(String orderId) {

        // The returned subscription is not stored, so the view callback runs whenever the request
        // ends.
        retrofit.create(ChangePasswordService.class)
                .doPickUp(orderId, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<PickUpResponseModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage can be null for some throwables, and the view receives it as
                        // is.
                        mView.showError(e.getMessage());

                    }

                    @Override
                    public void onNext(PickUpResponseModel responseBase) {

                        mView.showPickUpResponse(responseBase);
                    }
                });
    }

    public interface ChangePasswordService {

        /**
         * Both values go as form-encoded POST fields named order_id and vendor_id, resolved
         * against the Retrofit instance's base URL.
         */
        @FormUrlEncoded
        @POST("order_status")
        Observable<PickUpResponseModel> doPickUp(@Field("order_id") String orderId,
                                                         @Field("vendor_id") String vendor_id);

    }

}
