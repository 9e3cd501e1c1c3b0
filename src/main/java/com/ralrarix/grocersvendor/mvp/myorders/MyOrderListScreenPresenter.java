/*
 * Loads the vendor's order list, filtered by status and paged by offset, with one form POST, and
 * hands the reply to the view. Each call raises a shared counter and keeps its own copy; the
 * callbacks, running on the main thread, pass a reply or error on only when that copy still equals
 * the counter. A call's reply therefore reaches the view only if no newer call has started by the
 * time it arrives.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import com.ralrarix.grocersvendor.models.myorder.MyOrderListResponse;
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

public class MyOrderListScreenPresenter implements MyOrderListScreenContract.Presenter {

    MyOrderListScreenContract.View mView;
    public Retrofit retrofit;
    /**
     * Number of loads started by this presenter, from 0; the first call gets 1, and only the call
     * whose number equals this value may update the view.
     */
    private int requests;

    @Inject
    public MyOrderListScreenPresenter(Retrofit retrofit, MyOrderListScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Retrofit implements this from the annotations; vendor_id is filled by the presenter, not the
     * caller.
     */
    public interface Services {
        @FormUrlEncoded
        @POST("my_orders")
        Observable<MyOrderListResponse> getCheckoutResponse(@Field("user_id") String user_id
                        , @Field("order_status") String order_status
                        , @Field("offset") String offset
                        , @Field("vendor_id") String vendor_id
        );

    }


    @Override
    public void myOrderInputList(String user_id, String order_status, String offset) {


        // The request runs on the io scheduler and results arrive on the Android main thread, so
        // the view may update UI directly. A new service proxy is created on each call. Only the
        // latest request is answered: an earlier one may be for another filter.
        final int request = ++requests;
        retrofit.create(Services.class).getCheckoutResponse(user_id, order_status, offset, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<MyOrderListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Example: a call for status A takes number 1 and a call for status B
                        // takes number 2; when A fails afterwards, requests is 2, 1 is not 2, and
                        // the error is dropped.
                        if (request == requests) {
                            mView.showMyOrderListError(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(MyOrderListResponse responseBase) {
                        // A stale success is dropped the same way, so the list never falls back to
                        // an older filter; if the newest call fails, only its error is shown.
                        if (request == requests) {
                            mView.showMyOrderListReponse(responseBase);
                        }
                    }
                });

    }
}
