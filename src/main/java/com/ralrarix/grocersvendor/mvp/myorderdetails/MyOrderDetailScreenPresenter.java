/*
 * Sends the order-detail screen's two form-encoded POST requests through Retrofit and passes each
 * reply to the view. Both methods build a Services proxy, add the vendor id from Constans, start
 * the call on the io scheduler and deliver results on the Android main thread, so view callbacks
 * may touch the UI. Errors from either request reach the view through showMyOrderListError with
 * the throwable's message, which can be null. No subscription is kept, so a reply is still
 * delivered after the screen has moved on.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import com.ralrarix.grocersvendor.models.CancelOrderResponse;
import com.ralrarix.grocersvendor.models.myorderdetail.OrderDetailResponce;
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

public class MyOrderDetailScreenPresenter implements MyOrderDetailScreenContract.Presenter {

    MyOrderDetailScreenContract.View mView;
    public Retrofit retrofit;

    @Inject
    public MyOrderDetailScreenPresenter(Retrofit retrofit, MyOrderDetailScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    public interface Services {
        @FormUrlEncoded
        @POST("my_order_details")
        Observable<OrderDetailResponce> getCheckoutResponse(@Field("user_id") String user_id,
                                                            @Field("order_id") String order_id,
                                                            @Field("offset") String offset,
                                                            @Field("vendor_id") String vendor_id);

        @FormUrlEncoded
        @POST("cancle_order")
        Observable<CancelOrderResponse> doCancelOrder(@Field("order_id") String order_id,
                                                                @Field("vendor_id") String vendor_id);

    }


    @Override
    public void myOrderInputList(String user_id, String order_id, String offset) {


        // Each call subscribes on its own, so two calls in quick succession both reach the view,
        // in whatever order their replies arrive.
        retrofit.create(Services.class).getCheckoutResponse(user_id, order_id, offset,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<OrderDetailResponce>() {
                    // Left empty: the view hears only through onNext or onError, and nothing is
                    // signalled once the stream ends.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMyOrderListError(e.getMessage());

                    }

                    @Override
                    public void onNext(OrderDetailResponce responseBase) {
                        mView.showMyOrderListReponse(responseBase);
                    }
                });
    }

    @Override
    public void doOrderCancel(String s) {

        // The single argument goes out as order_id, paired with the fixed vendor id.
        retrofit.create(Services.class).doCancelOrder(s,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<CancelOrderResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cancel failures use the same callback as detail-load failures, so the
                        // view cannot tell which request failed from the callback alone.
                        mView.showMyOrderListError(e.getMessage());

                    }

                    @Override
                    public void onNext(CancelOrderResponse responseBase) {
                        mView.showCancelOrder(responseBase);
                    }
                });


    }
}
