/*
 * Fetches the vendor's time slots over Retrofit and reports the result to the contract view. The
 * request runs on the io scheduler, and onNext or onError call back on the Android main thread.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TimeSlotScreenPresenter implements TimeSlotScreenContract.Presenter {

    public Retrofit retrofit;
    TimeSlotScreenContract.View mView;


    @Inject
    public TimeSlotScreenPresenter(Retrofit retrofit, TimeSlotScreenContract.View screenContractView) {
        this.retrofit = retrofit;
        this.mView = screenContractView;
    }

    @Override
    public void getTimeSlotList(String vendorId) {
        // A new service proxy is created on every call, and each call starts its own request.
        retrofit.create(TimeSlotService.class).doGetTimeSlotList(vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<TimeSlotResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Passes only the message text, and Throwable.getMessage() may be null, so
                        // the view must tolerate a null string.
                        mView.showTimeSlotError(e.getMessage());
                    }

                    @Override
                    public void onNext(TimeSlotResponse responseBase) {
                        mView.showTimeSlotReponse(responseBase);
                    }
                });
    }

    public interface TimeSlotService {

        /**
         * Posts a form-encoded body whose vendor_id field carries the method's single argument.
         */
        @FormUrlEncoded
        @POST("time_slot_list")
        Observable<TimeSlotResponse> doGetTimeSlotList(@Field("vendor_id") String loginType);

    }
}
