/*
 * Sends the delivery screen's requests and forwards their results to the view. Each method builds
 * a Retrofit service, calls one form-encoded POST endpoint and subscribes on the io scheduler.
 * Results and errors are delivered on the Android main thread to a matching View callback. Every
 * endpoint except the time-slot one adds Constans.VENDOR_ID as the vendor_id field. The
 * Subscription that subscribe returns is not kept.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenPresenter;
import com.ralrarix.grocersvendor.mvp.timeslot.TimeSlotScreenPresenter;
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

public class DeliveryScreenPresenter implements DeliveryScreenContract.Presenter {


    /**
     * Comes from the NetComponent, so its base URL and converters decide where the relative paths
     * below resolve and how responses are parsed.
     */
    public Retrofit retrofit;
    DeliveryScreenContract.View mView;

    @Inject
    public DeliveryScreenPresenter(Retrofit retrofit, DeliveryScreenContract.View view) {
        this.retrofit = retrofit;
        this.mView = view;
    }

    @Override
    public void getDeleteItem(String weightID, String productID, String userID, String deviceID, String productWeightID, String branchID) {
        // Posts the six IDs plus VENDOR_ID to delete_my_cart_item. A failure reports through
        // showAddressListError, so that callback alone cannot tell a failed delete from a failed
        // address fetch.
        retrofit.create(TimeSlotService.class).deleteCartItemUserIDWise(weightID, productID, userID, deviceID, productWeightID, branchID, Constans.VENDOR_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<DeleteViewCartResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showAddressListError(e.getMessage());
            }

            @Override
            public void onNext(DeleteViewCartResponse responseBase) {
                mView.showDeleteItem(responseBase);
            }
        });
    }

    @Override
    public void getAddressList(String strUserID) {
        // Posts id and vendor_id to user_details and parses the reply as an AddressResponse.
        retrofit.create(TimeSlotService.class).doGetAddressList(strUserID, Constans.VENDOR_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<AddressResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showAddressListError(e.getMessage());
            }

            @Override
            public void onNext(AddressResponse responseBase) {
                mView.showAddressListReponse(responseBase);
            }
        });
    }

    @Override
    public void getAddressWithOrderList(String strUserID, String deviceID) {
        // Hits the same user_details path as getAddressList but also sends device_id, and parses
        // the reply as a ConfirmOrderMainModel.
        retrofit.create(TimeSlotService.class).doGetAddressListWithOrderList(strUserID, deviceID, Constans.VENDOR_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<ConfirmOrderMainModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showAddressListError(e.getMessage());
            }

            @Override
            public void onNext(ConfirmOrderMainModel responseBase) {
                mView.showAddressListWithOrderListReponse(responseBase);
            }
        });
    }

    @Override
    public void getTimeSlotList(String vendorID) {
        // Uses TimeSlotScreenPresenter's service interface and sends the caller's vendorID, not
        // Constans.VENDOR_ID. Errors go to the dedicated time-slot error callback.
        retrofit.create(TimeSlotScreenPresenter.TimeSlotService.class).doGetTimeSlotList(vendorID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<TimeSlotResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showTimeSlotError(e.getMessage());
            }

            @Override
            public void onNext(TimeSlotResponse responseBase) {
                mView.showTimeSlotReponse(responseBase);
            }
        });
    }

    @Override
    public void getDeliveryAddressList(String strUserID) {
        // Uses DeliveryAddressScreenPresenter's service interface, so its path and fields are
        // defined there. Results go to the delivery-address callbacks rather than the address-list
        // ones.
        retrofit.create(DeliveryAddressScreenPresenter.TimeSlotService.class).doDeliveryAddressList(strUserID, Constans.VENDOR_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Observer<AddressResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                mView.showDeliveryAddressListError(e.getMessage());
            }

            @Override
            public void onNext(AddressResponse responseBase) {
                mView.showDeliveryAddressListResponse(responseBase);
            }
        });
    }


    /**
     * The strings in the Field annotations are the form keys sent in each POST body, and each path
     * is relative to the Retrofit base URL.
     */
    public interface TimeSlotService {
        @FormUrlEncoded
        @POST("delete_my_cart_item")
        Observable<DeleteViewCartResponse> deleteCartItemUserIDWise(@Field("weight_id") String weightID, @Field("product_id") String productID, @Field("user_id") String userID, @Field("device_id") String deviceID, @Field("product_weight_id") String productWeightID, @Field("branch_id") String branchID, @Field("vendor_id") String vendorID);

        @FormUrlEncoded
        @POST("user_details")
        Observable<AddressResponse> doGetAddressList(@Field("id") String user_id, @Field("vendor_id") String vendorID);

        /**
         * Same path as doGetAddressList. The extra device_id field and the ConfirmOrderMainModel
         * return type are what make it a different request.
         */
        @FormUrlEncoded
        @POST("user_details")
        Observable<ConfirmOrderMainModel> doGetAddressListWithOrderList(@Field("id") String user_id, @Field("device_id") String deviceID, @Field("vendor_id") String vendorID);
    }


}
