/*
 * Sends the mobile login OTP request and reports the outcome to its view. changeMobile builds a
 * LoginService client from the injected Retrofit and posts the country code, the phone and the
 * fixed Constans.VENDOR_ID as form fields. It runs on the IO scheduler and delivers the result or
 * the error on the main thread.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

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

public class LoginMobileScreenPresenter implements LoginMobileScreenContract.Presenter {

    public Retrofit retrofit;
    LoginMobileScreenContract.View mView;
    @Inject
    public LoginMobileScreenPresenter(Retrofit retrofit, LoginMobileScreenContract.View mView){
        this.retrofit = retrofit;
        this.mView = mView;
    }
    @Override
    public void changeMobile(String countryCode, String mobile) {


        LoginService services = retrofit.create(LoginService.class);
        services.doChangeMobile(countryCode, mobile, Constans.VENDOR_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<SendOtpResponse>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // The view gets the exception's message unchanged, which can be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(SendOtpResponse responseBase) {
                        // The parsed SendOtpResponse goes to showLoginReponse on the main thread.
                        mView.showLoginReponse(responseBase);
                    }
                });
    }

    /**
     * Posts a form-encoded body to sendOtpLogin, relative to the Retrofit base URL. The mobile
     * argument goes out as the phone field.
     */
    public interface LoginService {
        @FormUrlEncoded
        @POST("sendOtpLogin")
        Observable<SendOtpResponse> doChangeMobile(
                @Field("country_code") String countryCode,
                @Field("phone") String phone,
                @Field("vendor_id") String vendorId);
    }
}
