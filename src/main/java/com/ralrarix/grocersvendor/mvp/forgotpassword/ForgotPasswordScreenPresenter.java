/*
 * Sends the forgot-password request and routes its outcome back to the view.
 * getForgotPasswordDetails builds a Retrofit client for the nested ForgotPasswordService and posts
 * the email and vendor id as form fields. The call runs on the IO scheduler and its result is
 * delivered on the Android main thread, so the view callbacks may update the UI directly.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import com.ralrarix.grocersvendor.models.register.ResponseBase;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForgotPasswordScreenPresenter implements ForgotPasswordScreenContract.Presenter{
    public Retrofit retrofit;
    ForgotPasswordScreenContract.View mView;



    @Inject
    public ForgotPasswordScreenPresenter(Retrofit retrofit, ForgotPasswordScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    @Override
    public void getForgotPasswordDetails(String email, String vendor_id) {
        // A new service proxy is created from the shared Retrofit instance on every call.
        ForgotPasswordService categoryService = retrofit.create(ForgotPasswordService.class);
        categoryService.doForgotPasswordDetails(email,vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<ResponseBase>() {
                    // No action on completion, since onNext has already handed the single response
                    // to the view.
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        // Network, HTTP and parsing failures all end here; only the throwable's
                        // message is passed on, and it may be null.
                        mView.showError(e.getMessage());
                    }

                    @Override public void onNext(ResponseBase responseBase) {

                        mView.showForgotPasswordReponse(responseBase);
                    }
                });
    }


    public interface ForgotPasswordService
    {

        /**
         * Form-encoded POST to user_forgot_password, resolved against the Retrofit base URL, with
         * the two arguments sent as the email and vendor_id fields.
         */
        @FormUrlEncoded
        @POST("user_forgot_password")
        Observable<ResponseBase> doForgotPasswordDetails(@Field("email") String email, @Field("vendor_id") String vendor_id);

    }
}
