/*
 * Sends the user profile requests over Retrofit and routes the results to the contract view. Each
 * method creates a Services proxy, subscribes on the io scheduler and observes on the Android main
 * thread, so view callbacks run on the UI thread. A fetch goes to showUserProfileResponse, both
 * updates go to showUserProfileUpdateReponse, and any failure goes to showError with the
 * throwable's message. The vendor id is never taken from callers, because every request adds
 * Constans.VENDOR_ID itself.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.util.Constans;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserProfileScreenPresenter implements UserProfileScreenContract.Presenter {

    /**
     * Shared by all three calls. It must be set before any of them runs, since each one
     * dereferences it.
     */
    public Retrofit retrofit;
    /**
     * Package-private and set only by the constructor. Callbacks read it on the main thread after
     * each request finishes.
     */
    UserProfileScreenContract.View mView;


    /**
     * DaggerUserProfileScreenComponent calls this constructor directly, passing Retrofit from
     * NetComponent and the view from the screen module.
     */
    @Inject
    public UserProfileScreenPresenter(Retrofit retrofit, UserProfileScreenContract.View screenContractView) {
        this.retrofit = retrofit;
        this.mView = screenContractView;
    }

    @Override
    public void getUserProfile(String user_id, String device_id) {
        // The vendor id is appended as the third form field, after user_id and device_id.
        retrofit.create(Services.class).getUserInfo(user_id, device_id, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may return null, so showError can receive a null
                        // message.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse responseBase) {
                        mView.showUserProfileResponse(responseBase);
                    }
                });
    }

    public interface Services {
        @Multipart
        @POST("completeProfile")
        Observable<LoginResponse> doUpdateProfileWithImage(@Part MultipartBody.Part profile_image,
                                                           @Part("fname") RequestBody fname,
                                                           @Part("lname") RequestBody lname,
                                                           @Part("email") RequestBody email,
                                                           @Part("user_gst_number") RequestBody user_gst_number,
                                                           @Part("user_id") RequestBody user_id,
                                                           @Part("vendor_id") RequestBody vendor_id,
                                                           @Part("device_id") RequestBody device_id,
                                                           @Part("device_token") RequestBody device_token,
                                                           @Part("device_type") RequestBody device_type,
                                                           @Part("login_type") RequestBody login_type);

        /**
         * Uses the same completeProfile endpoint and field names as the image variant, minus the
         * profile_image part.
         */
        @Multipart
        @POST("completeProfile")
        Observable<LoginResponse> doUpdateProfileWithOutImage(@Part("fname") RequestBody fname,
                                                              @Part("lname") RequestBody lname,
                                                              @Part("email") RequestBody email,
                                                              @Part("user_gst_number") RequestBody user_gst_number,
                                                              @Part("user_id") RequestBody user_id,
                                                              @Part("vendor_id") RequestBody vendor_id,
                                                              @Part("device_id") RequestBody device_id,
                                                              @Part("device_token") RequestBody device_token,
                                                              @Part("device_type") RequestBody device_type,
                                                              @Part("login_type") RequestBody login_type);

        /**
         * Form-encoded rather than multipart, and takes plain strings.
         */
        @FormUrlEncoded
        @POST("userprofile_info")
        Observable<LoginResponse> getUserInfo(@Field("user_id") String user_id, @Field("device_id") String device_id,
                                              @Field("vendor_id") String vendor_id);
    }

    @Override
    public void doProfileUpdateWithOutImage(RequestBody fname, RequestBody lname, RequestBody email, RequestBody gst, RequestBody user_id, RequestBody deviceId, RequestBody deviceToken, RequestBody deviceType, RequestBody loginType) {
        // Arguments line up with Services.doUpdateProfileWithOutImage by position. gst is sent as
        // user_gst_number, and the vendor id is built as a text/plain part and slotted between
        // user_id and deviceId. Reordering here would send values under the wrong field names.
        retrofit.create(Services.class).doUpdateProfileWithOutImage(fname, lname,
                email, gst, user_id,
                RequestBody.create(MediaType.parse("text/plain"), Constans.VENDOR_ID), deviceId, deviceToken, deviceType, loginType)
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
                    public void onNext(LoginResponse responseBase) {
                        // Update results use a separate view callback from the profile fetch.
                        mView.showUserProfileUpdateReponse(responseBase);
                    }
                });
    }

    @Override
    public void doProfileUpdateWithImage(MultipartBody.Part profile_image, RequestBody fname, RequestBody lname, RequestBody email, RequestBody gst, RequestBody user_id, RequestBody deviceId, RequestBody deviceToken, RequestBody deviceType, RequestBody loginType) {
        // Follows the same positional mapping as the update without image, with the image part
        // placed first and the vendor id again built from Constans.VENDOR_ID as text/plain.
        retrofit.create(Services.class).doUpdateProfileWithImage(profile_image, fname, lname,
                email, gst, user_id,
                RequestBody.create(MediaType.parse("text/plain"), Constans.VENDOR_ID), deviceId, deviceToken, deviceType, loginType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure of the update, whatever its cause, reaches the view only
                        // as this message, and nothing retries the request.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(LoginResponse responseBase) {
                        mView.showUserProfileUpdateReponse(responseBase);
                    }
                });
    }
}
