/*
 * Runs the delivery-address network calls. Each presenter method builds a TimeSlotService from the
 * injected Retrofit and posts a form carrying the fixed Constans.VENDOR_ID. The request runs on
 * the io scheduler, and the parsed reply is delivered to the View on the Android main thread.
 * Successful replies go to one View method per operation, while every error goes to
 * showDeliveryAddressListError with the Throwable's message. The presenter keeps no request state,
 * so calls may overlap and their replies arrive in whatever order they complete.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.defaultaddress.ChangeAddressResponse;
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

public class DeliveryAddressScreenPresenter implements DeliveryAddressScreenContract.Presenter {

    DeliveryAddressScreenContract.View mView;
    public Retrofit retrofit;

    @Inject
    public DeliveryAddressScreenPresenter(Retrofit retrofit, DeliveryAddressScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;

    }


    /**
     * Each method sends form-encoded fields to a POST path relative to the Retrofit base URL and
     * expects a JSON body of the declared response type.
     */
    public interface TimeSlotService {

        @FormUrlEncoded
        @POST("user_details")
        Observable<AddressResponse> doDeliveryAddressList(@Field("id") String id,
                                  @Field("vendor_id") String vendorId);
        @FormUrlEncoded
        @POST("user_address_delete")
        Observable<AddressResponse> deleteAddress(@Field("user_id") String userId,
                                                  @Field("id") String id,@Field("vendor_id") String vendorId);

        @FormUrlEncoded
        @POST("set_default_address")
        Observable<ChangeAddressResponse> doChangeAddress(@Field("user_id") String userId,
                                                  @Field("address_id") String id,@Field("vendor_id") String vendorId);
    }


    @Override
    public void getDeliveryAddressList(String id) {
            // A new service proxy is created on each call; observeOn(mainThread) makes the View
            // callbacks run where they may touch the UI.
            retrofit.create(TimeSlotService.class).doDeliveryAddressList(id,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<AddressResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // getMessage() may return null for some Throwables, so the View can receive a null
                // error string.
                mView.showDeliveryAddressListError(e.getMessage());
            }

            @Override
            public void onNext(final AddressResponse loginResponseBase) {
                mView.showDeliveryAddressListReponse(loginResponseBase);

            }
        });

    }

    @Override
    public void deleteAdress(String userId, String id) {
        // A failed delete reaches the same error callback as a failed list load, so the View
        // cannot tell them apart by the callback alone.
        retrofit.create(TimeSlotService.class).deleteAddress(userId,id,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<AddressResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showDeliveryAddressListError(e.getMessage());
            }

            @Override
            public void onNext(final AddressResponse loginResponseBase) {
                mView.deleteAddress(loginResponseBase);
            }
        });
    }

    @Override
    public void changeAddress(String userId, String id) {
        // The id parameter goes out as "address_id" here, while deleteAddress sends its id as
        // "id".
        retrofit.create(TimeSlotService.class).doChangeAddress(userId,id,Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<ChangeAddressResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showDeliveryAddressListError(e.getMessage());
            }

            @Override
            public void onNext(final ChangeAddressResponse loginResponseBase) {
                mView.changeAdressResponse(loginResponseBase);
            }
        });
    }
}
