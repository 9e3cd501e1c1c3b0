/*
 * Sends the completed profile form to the completeProfile endpoint and gives the outcome to the
 * view. Each call builds a LoginService proxy from the injected Retrofit and runs the request on
 * the IO scheduler. Results come back on the Android main thread, so the view callbacks may update
 * the UI. A reply goes to showCompleteProfileReponse, and any failure goes to showError with the
 * throwable's message. The subscription is not kept, so two calls send two separate requests.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import com.ralrarix.grocersvendor.models.login.LoginResponse;

import javax.inject.Inject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Listens to user actions from the UI , retrieves the data and updates the UI as required.
 */
public class CompleteProfileScreenPresenter implements CompleteProfileScreenContract.Presenter {

    /**
     * Supplied at construction; its base URL and converters decide where completeProfile resolves
     * and how the reply becomes a LoginResponse.
     */
    public Retrofit retrofit;
    /**
     * Receives every result of both requests, always on the main thread.
     */
    CompleteProfileScreenContract.View mView;

    @Inject
    public CompleteProfileScreenPresenter(Retrofit retrofit, CompleteProfileScreenContract.View view) {
        this.retrofit = retrofit;
        mView = view;
    }

    @Override
    public void completeProfileWithImage(RequestBody first_name, RequestBody last_name, RequestBody email, RequestBody user_id, RequestBody user_gst_number, MultipartBody.Part prof_pic, RequestBody vendor_id, RequestBody device_id, RequestBody device_token, RequestBody device_type, RequestBody login_type) {
        // retrofit.create makes a fresh proxy on each call, and the arguments map one to one onto
        // the @Part parameters of doCompleteProfileWithImage.
        retrofit.create(LoginService.class).doCompleteProfileWithImage(first_name, last_name, email, user_id, user_gst_number, prof_pic, vendor_id, device_id, device_token, device_type, login_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage can return null, so showError may receive null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse loginResponse) {
                        mView.showCompleteProfileReponse(loginResponse);
                    }
                });
    }

    @Override
    public void completeProfileWithoutImage(RequestBody first_name, RequestBody last_name, RequestBody email, RequestBody user_id, RequestBody user_gst_number, RequestBody vendor_id, RequestBody device_id, RequestBody device_token, RequestBody device_type, RequestBody login_type) {
        // Same request as above without the picture part; the server gets the same field names,
        // just no file.
        retrofit.create(LoginService.class).doCompleteProfileWithoutImage(first_name, last_name, email, user_id, user_gst_number, vendor_id, device_id, device_token, device_type, login_type)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(LoginResponse loginResponse) {
                        mView.showCompleteProfileReponse(loginResponse);
                    }
                });
    }


    public interface LoginService {

        @Multipart
        @POST("completeProfile")
        Observable<LoginResponse> doCompleteProfileWithImage(@Part("fname") RequestBody first_name, @Part("lname") RequestBody last_name, @Part("email") RequestBody email, @Part("user_id") RequestBody user_id, @Part("user_gst_number") RequestBody user_gst_number, @Part MultipartBody.Part prof_pic, @Part("vendor_id") RequestBody vendor_id, @Part("device_id") RequestBody device_id, @Part("device_token") RequestBody device_token, @Part("device_type") RequestBody device_type, @Part("login_type") RequestBody login_type);

        @Multipart
        @POST("completeProfile")
        Observable<LoginResponse> doCompleteProfileWithoutImage(@Part("fname") RequestBody first_name, @Part("lname") RequestBody last_name, @Part("email") RequestBody email, @Part("user_id") RequestBody user_id, @Part("user_gst_number") RequestBody user_gst_number, @Part("vendor_id") RequestBody vendor_id, @Part("device_id") RequestBody device_id, @Part("device_token") RequestBody device_token, @Part("device_type") RequestBody device_type, @Part("login_type") RequestBody login_type);

    }


}
