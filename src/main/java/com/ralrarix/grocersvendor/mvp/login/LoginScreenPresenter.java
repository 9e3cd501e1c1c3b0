/*
 * Sends login, registration and mobile-verification requests as form-encoded POSTs through
 * Retrofit and reports each outcome to the injected view. Every method follows the same path: it
 * creates a LoginService proxy, subscribes on the I/O scheduler and observes on the Android main
 * thread. A LoginResponse then goes to showLoginReponse, and a failure goes to showError with the
 * exception message. All three requests share these two callbacks, so a callback alone does not
 * tell the view which request finished.
 */
package com.ralrarix.grocersvendor.mvp.login;

import com.ralrarix.grocersvendor.models.login.LoginResponse;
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
 * Holds the shared Retrofit instance and the view, both supplied by the constructor.
 */
public class LoginScreenPresenter implements LoginScreenContract.Presenter {
    public Retrofit retrofit;
    LoginScreenContract.View mView;

    @Inject
    public LoginScreenPresenter(Retrofit retrofit, LoginScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void loginUser(String userEmail, String password,
                          String loginType, String deviceId, String deviceType, String deviceToken, String vendorId) {
        // A new proxy is created for each login call, and user_login resolves against the Retrofit
        // base URL.
        LoginService service = retrofit.create(LoginService.class);
        Observable<LoginResponse> response = service.doLogin(userEmail, password, loginType,
                deviceId, deviceType, deviceToken, vendorId);
        // The request runs on an I/O thread. The result is switched to the main thread so the view
        // can update the UI from its callbacks.
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    // The single response has already gone to onNext, so completion needs no
                    // action.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error message may be null, which showError must tolerate.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse responseBase) {
                        mView.showLoginReponse(responseBase);
                    }
                });
    }

    @Override
    public void socialLogin(String fnm, String lnm, String email, String phone, String loginType, String deviceId,
                            String deviceType, String deviceToken, String fbToken, String gmailToken, String password, String vendorId) {
        // Despite the method name, this posts to user_register. The twelve arguments are mapped
        // positionally onto the form fields declared in doSocialLogin.
        LoginService service = retrofit.create(LoginService.class);
        Observable<LoginResponse> response = service.doSocialLogin(fnm, lnm, email, phone, loginType,
                deviceId, deviceType, deviceToken, fbToken, gmailToken, password, vendorId);
        response.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Registration failures reach the same showError callback as login
                        // failures.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse responseBase) {
                        mView.showLoginReponse(responseBase);
                    }
                });
    }

    @Override
    public void changeMobile(String userId, String countryCode, String mobile) {
        LoginService service = retrofit.create(LoginService.class);
        // The vendor id comes from the Constans.VENDOR_ID constant rather than from a parameter,
        // and the mobile number is sent in the phone field.
        Observable<LoginResponse> responseObservable = service.doChangeMobile(userId, countryCode, mobile, Constans.VENDOR_ID);
        responseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse vendorListResponse) {
                        // The verify_mobile result is also a LoginResponse and goes to
                        // showLoginReponse, the same callback used for a login result.
                        mView.showLoginReponse(vendorListResponse);
                    }
                });
    }

    public interface LoginService {
        @FormUrlEncoded
        @POST("user_login")
        Observable<LoginResponse> doLogin(@Field("email") String email, @Field("password") String password,
                                                             @Field("login_type") String loginType, @Field("device_id") String deviceId,
                                                             @Field("device_type") String deviceType, @Field("device_token") String deviceToken, @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("user_register")
        Observable<LoginResponse> doSocialLogin(@Field("fname") String fname, @Field("lname") String lname,
                                                @Field("email") String email, @Field("phone") String phone, @Field("login_type") String login_type,
                                                @Field("device_id") String deviceId, @Field("device_type") String deviceType, @Field("device_token") String deviceToken,
                                                @Field("facebook_token_id") String facebook_token_id, @Field("gmail_token_id") String gmail_token_id,
                                                @Field("password") String password, @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("verify_mobile")
        Observable<LoginResponse> doChangeMobile(@Field("user_id") String userId, @Field("country_code") String countryCode, @Field("phone") String phone, @Field("vendor_id") String vendorId);
    }
}
