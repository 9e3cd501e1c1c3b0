/*
 * Sends register requests for the register screen and reports each outcome to the view. Each
 * public method builds a RegisterService proxy and posts form fields to the user_register
 * endpoint, with Constans.VENDOR_ID added. The HTTP call runs on the IO scheduler, and the
 * response or error is delivered on the Android main thread. The three methods differ only in the
 * endpoint method and its fields: password and country code for a plain sign-up, or a Facebook or
 * Gmail token for the social ones. The presenter keeps no request state, so overlapping calls each
 * report to the same view separately.
 */
package com.ralrarix.grocersvendor.mvp.register;

import com.ralrarix.grocersvendor.models.register.Register;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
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

public class RegisterScreenPresenter implements RegisterScreenContract.Presenter {
    /**
     * Supplied by NetComponent. Its base URL resolves the relative user_register path used by
     * RegisterService.
     */
    public Retrofit retrofit;
    RegisterScreenContract.View mView;

    @Inject
    public RegisterScreenPresenter(Retrofit retrofit, RegisterScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void registerUser(Register register) {

        // Reads each field from the Register model in the order doRegister declares them. Every
        // parameter is a String, so swapped arguments would post values under the wrong form
        // names. subscribeOn keeps the blocking HTTP call off the main thread, and observeOn
        // brings the callbacks back to it so the view can update widgets.
        retrofit.create(RegisterService.class).doRegister(register.getfName(), register.getlName(), register.getEmail(), register.getPassword(),
                register.getPhone(), register.getLoginType(), Constans.VENDOR_ID, register.getCountryCode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(
                        Schedulers.io()
                )
                .subscribe(new Observer<ResponseBase>() {
                    @Override
                    public void onError(Throwable e) {
                        // Network failures, non-success HTTP statuses and body conversion errors
                        // all end up here. The message passed on may be null when the throwable
                        // carries none.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        // Runs with the parsed body after a successful HTTP status. Whether the
                        // registration was accepted is left for the view to read from
                        // ResponseBase.
                        mView.showRegisterReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }

    /**
     * Maps each registration variant to a form-encoded POST to user_register. All three share the
     * path and the fname, lname, email, phone, login_type and vendor_id fields. A null argument
     * leaves its field out of the body.
     */
    public interface RegisterService {

        @FormUrlEncoded
        @POST("user_register")
        Observable<ResponseBase> doRegister(
                @Field("fname") String strFirstName,
                @Field("lname") String strLastName,
                @Field("email") String strEmail,
                @Field("password") String strPassWord,
                @Field("phone") String strPhone,
                @Field("login_type") String login_type,
                @Field("vendor_id") String vendor_id,
                @Field("country_code") String country_code
        );

        /**
         * Social variant: it sends no password or country code, and the token goes in
         * facebook_token_id.
         */
        @FormUrlEncoded
        @POST("user_register")
        Observable<ResponseBase> doFBRegister(
                @Field("fname") String strFirstName,
                @Field("lname") String strLastName,
                @Field("email") String strEmail,
                @Field("phone") String strPhone,
                @Field("login_type") String login_type,
                @Field("facebook_token_id") String facebook_token_id,
                @Field("vendor_id") String vendor_id
        );

        /**
         * Same as doFBRegister, except that the token goes in gmail_token_id.
         */
        @FormUrlEncoded
        @POST("user_register")
        Observable<ResponseBase> doGoogleRegister(
                @Field("fname") String strFirstName,
                @Field("lname") String strLastName,
                @Field("email") String strEmail,
                @Field("phone") String strPhone,
                @Field("login_type") String login_type,
                @Field("gmail_token_id") String gmail_token_id,
                @Field("vendor_id") String vendor_id
        );
    }

    @Override
    public void fbRegisterUser(String strFirstName, String strLastName, String email, String strPhoneNo, String strLoginType, String strToken) {
        // strToken is sent as facebook_token_id, and strLoginType is passed on as given, so the
        // caller decides which login type the request carries.
        retrofit.create(RegisterService.class).doFBRegister(strFirstName, strLastName, email,
                strPhoneNo, strLoginType, strToken, Constans.VENDOR_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(
                        Schedulers.io()
                )
                .subscribe(new Observer<ResponseBase>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        mView.showRegisterReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    @Override
    public void googleRegisterUser(String strFirstName, String strLastName, String email, String strPhoneNo, String strLoginType, String strToken) {

        // Mirrors fbRegisterUser but sends strToken as gmail_token_id. Error and result handling
        // are the same.
        retrofit.create(RegisterService.class).doGoogleRegister(strFirstName, strLastName, email,
                strPhoneNo, strLoginType, strToken, Constans.VENDOR_ID).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(
                        Schedulers.io()
                )
                .subscribe(new Observer<ResponseBase>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBase responseBase) {
                        mView.showRegisterReponse(responseBase);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
