/*
 * Runs the logout screen's three network requests and reports each result to its view. Each public
 * method builds a client for the nested Services interface from the injected Retrofit and posts
 * form fields to a relative path. The work runs on the IO scheduler, and the single response or
 * the error is delivered on the Android main thread to the matching view callback. The Retrofit
 * and the view come in through the constructor and are shared by all three calls.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import com.ralrarix.grocersvendor.models.app_update.AppUpdateResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.feedback_model.FeedbackResponse;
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

public class LogoutScreenPresenter implements LogoutScreenContract.Presenter{

    public Retrofit retrofit;
    LogoutScreenContract.View mView;
    @Inject
    public LogoutScreenPresenter(Retrofit retrofit, LogoutScreenContract.View mView){
        this.retrofit = retrofit;
        this.mView = mView;
    }
    @Override
    public void addClearCart(String user_id, String device_id) {

        Services services = retrofit.create(Services.class);
        // The request runs on the IO pool and its result is observed on the main thread, so the
        // view may touch UI. Subscribing starts the call at once.
        services.doClearCart(user_id, device_id,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteItemResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network, HTTP status and parsing failures all arrive here. The view gets
                        // getMessage() unchanged, which may be null.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteItemResponse responseBase) {
                        mView.showLogoutResponse(responseBase);
                    }
                });
    }

    @Override
    public void addFeedback(String user_id, String isLike, String vendorId) {
        Services services = retrofit.create(Services.class);
        services.doLikeUnlike(user_id, isLike,vendorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<FeedbackResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(FeedbackResponse responseBase) {
                        mView.showAddFeedbackResponse(responseBase);
                    }
                });
    }

    @Override
    public void doAppUpdate(String vendor_id) {

        Services services = retrofit.create(Services.class);
        services.doAppUpdate(vendor_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<AppUpdateResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(AppUpdateResponse responseBase) {
                        mView.showAppUpdateResponse(responseBase);
                    }
                });
    }

    /**
     * Retrofit turns each annotated method into a form-encoded POST whose path resolves against
     * the injected Retrofit's base URL. The Observable return type needs an RxJava call adapter
     * registered on that Retrofit.
     */
    public interface Services{
        @FormUrlEncoded
        @POST("logout")
        Observable<DeleteItemResponse> doClearCart(
                @Field("user_id") String userId,
                @Field("device_id") String deviceId,
                @Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("feedback_add")
        Observable<FeedbackResponse> doLikeUnlike(
                @Field("user_id") String user_id,
                @Field("islike") String isLike,
                @Field("vendor_id") String vendor_id);
        @FormUrlEncoded
        @POST("appDetails")
        Observable<AppUpdateResponse> doAppUpdate(
                @Field("vendor_id") String vendorId
                );
    }
}
