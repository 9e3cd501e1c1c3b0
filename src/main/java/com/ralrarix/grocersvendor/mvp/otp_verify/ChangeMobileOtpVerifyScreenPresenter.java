/*
 * Sends and verifies login OTPs through form-encoded POST calls and passes each outcome to the
 * screen's View. Each method builds the ChangeMobile service from the injected Retrofit, runs the
 * request on the io scheduler and delivers the callbacks on the Android main thread, so the View
 * can touch its widgets directly. Success goes to a method-specific View callback, and any failure
 * goes to showError. Every request also posts Constans.VENDOR_ID, which callers do not pass.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.models.send_otp.SendOtpResponse;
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

public class ChangeMobileOtpVerifyScreenPresenter implements ChangeMobileOtpVerifyScreenContract.Presenter {
    public Retrofit retrofit;
    ChangeMobileOtpVerifyScreenContract.View mView;

    @Inject
    public ChangeMobileOtpVerifyScreenPresenter(Retrofit retrofit, ChangeMobileOtpVerifyScreenContract.View mview) {
        this.retrofit = retrofit;
        this.mView = mview;
    }

    /**
     * Parameters map in order to country_code, phone, otp, device_id, login_type, device_token and
     * device_type, and the vendor id is appended after them.
     */
    @Override
    public void verifyOtp(String mCountryCodeSpinner, String phone, String otp, String deviceId, String loginType, String deviceToken, String device_type) {
        retrofit.create(ChangeMobile.class).doVerifyOtpLogin(mCountryCodeSpinner, phone, otp, deviceId, loginType, deviceToken, device_type, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    // Nothing to do on completion, because the response has already been handled
                    // in onNext.
                    @Override
                    public void onCompleted() {

                    }

                    // Only the exception message reaches the view. getMessage() can be null when
                    // the throwable carries no message, so showError must cope with null.
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse responseBase) {
                        mView.showChangeMobileOtpReponse(responseBase);
                    }
                });
    }

    @Override
    public void sendOtpLogin(String mCountryCodeSpinner, String phoneNo) {
        retrofit.create(ChangeMobile.class).doSendOtpLogin(mCountryCodeSpinner, phoneNo, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SendOtpResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SendOtpResponse responseBase) {

                        mView.showSendOtpReponse(responseBase);
                    }
                });
    }


    /**
     * Retrofit service for this screen. Paths are relative to the injected Retrofit's base URL,
     * and each call's fields are sent as a form body.
     */
    public interface ChangeMobile {
        @FormUrlEncoded
        @POST("sendOtpLogin")
        Observable<SendOtpResponse> doSendOtpLogin(@Field("country_code") String countyCode, @Field("phone") String phone, @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("VarifyOtpLogin")
        Observable<LoginResponse> doVerifyOtpLogin(@Field("country_code") String countyCode, @Field("phone") String phone,@Field("otp") String otp,
                                                 @Field("device_id") String deviceId, @Field("login_type") String loginType, @Field("device_token") String deviceToken, @Field("device_type") String device_type, @Field("vendor_id") String vendorId);


    }
}
