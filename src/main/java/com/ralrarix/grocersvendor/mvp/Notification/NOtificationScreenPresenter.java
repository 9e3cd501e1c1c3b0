/*
 * Settings-screen presenter that sends two form-encoded POST requests through Retrofit and reports
 * the results to the view. getNotificationStatus posts a user id and a status to push_notify.
 * doUserDelete posts a user id to delete_user. Both add Constans.VENDOR_ID as the vendor_id field.
 * Each request runs on the io scheduler and delivers onNext or onError on the Android main thread,
 * where the view callbacks run. A failure of either request goes to the same showError callback.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import com.ralrarix.grocersvendor.models.NotificationResponse;
import com.ralrarix.grocersvendor.models.deleteUser.DeleteUserResponse;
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

public class NOtificationScreenPresenter implements NotificationScreenContract.Presenter {

    /**
     * Supplied by the NetComponent through the component; it holds the base URL that the service
     * paths resolve against.
     */
    public Retrofit retrofit;
    NotificationScreenContract.View mView;

    /**
     * Dependencies are injected into the constructor.
     *
     * @param retrofit
     * @param view the view that receives the results
     */
    @Inject
    public NOtificationScreenPresenter(Retrofit retrofit, NotificationScreenContract.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    @Override
    public void getNotificationStatus(String strUserid, String strStatus) {
        // A service proxy is created from the injected Retrofit on each call, and the request is
        // sent only when subscribe is reached.
        retrofit.create(ChangePasswordService.class)
                .doNotificationStatus(strUserid,strStatus, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<NotificationResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs on the main thread for network failures, parsing failures and
                        // non-2xx HTTP responses. getMessage may be null when an exception carries
                        // no message.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(NotificationResponse responseBase) {
                        // Retrofit's Observable emits one parsed response and then completes, so
                        // this runs at most once per request.
                        mView.showNotificationResponse(responseBase);
                    }
                });

    }

    @Override
    public void doUserDelete(String strUserid) {
        // Same chain as getNotificationStatus, but the result goes to doDeleteUserReponse instead.
        retrofit.create(ChangePasswordService.class)
                .doDeleteUser(strUserid, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteUserResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DeleteUserResponse responseBase) {
                        mView.doDeleteUserReponse(responseBase);
                    }
                });

    }

    public interface ChangePasswordService {


        @FormUrlEncoded
        @POST("push_notify")
        Observable<NotificationResponse> doNotificationStatus(@Field("user_id") String user_id,
                                                              @Field("status") String status,
                                                              @Field("vendor_id") String strVendorID);

        /**
         * The second argument always receives Constans.VENDOR_ID from doUserDelete.
         */
        @FormUrlEncoded
        @POST("delete_user")
        Observable<DeleteUserResponse> doDeleteUser(@Field("user_id") String user_id,
                                                              @Field("vendor_id") String strVendorID);

    }
}
