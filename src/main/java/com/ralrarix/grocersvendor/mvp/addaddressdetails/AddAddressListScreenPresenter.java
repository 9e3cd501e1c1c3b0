/*
 * Sends add-address and update-address form posts through Retrofit and passes each outcome to the
 * injected view. Each call builds a TimeSlotService proxy and adds Constans.VENDOR_ID as the
 * vendor_id field. The request runs on the IO scheduler, and its callbacks are delivered on the
 * Android main thread, so view methods may touch the UI. A parsed reply goes to
 * showAddAddressReponse or showUpdateAddressReponse, and a failure's message goes to showError.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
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

public class AddAddressListScreenPresenter implements AddAddressListScreenContract.Presenter {


    /**
     * Retrofit instance from NetComponent; its base URL decides where the relative endpoint paths
     * below resolve.
     */
    public Retrofit retrofit;

    /**
     * View that receives every result; set once in the constructor and kept for the presenter's
     * lifetime.
     */
    AddAddressListScreenContract.View mView;

    @Inject
    public AddAddressListScreenPresenter(Retrofit retrofit, AddAddressListScreenContract.View mView) {
        this.retrofit = retrofit;
        this.mView = mView;
    }

    /**
     * Arguments fill the user_id, name, address, landmark, city, state, country, phone, pincode,
     * latitude and longitude fields in that order; cityname becomes the city field.
     */
    @Override
    public void getAddAddressDetailList(final String user_id, final String name, final String address, final String landmark, final String cityname, final String state, final String country, final String phone, final String pincode, final String latitde, final String longitude) {

        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread)
        // brings onNext and onError back to it.
        retrofit.create(TimeSlotService.class).doGetTimeSlotList(user_id, name, address, landmark, cityname, state, country, phone, pincode, latitde, longitude, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<AddressResponse>() {
            // Nothing to do on completion, because the single reply has already been handled in
            // onNext.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the message text reaches the view; for some throwables getMessage returns
                // null, and the view gets that null.
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(AddressResponse responseBase) {
                mView.showAddAddressReponse(responseBase);
            }
        });
    }

    /**
     * Follows the add path, but sends the record id first so the server knows which address to
     * change, and its reply is the plain ResponseBase.
     */
    @Override
    public void getUpdateAddressDetailList(final String id, final String user_id, final String name, final String address, final String landmark, final String cityname, final String state, final String country, final String phone, final String pincode, final String latitude, final String longitude) {

        retrofit.create(TimeSlotService.class).doUpdateAddressInfo(id, user_id, name, address, landmark, cityname, state, country, phone, pincode, latitude, longitude, Constans.VENDOR_ID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Observer<ResponseBase>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(ResponseBase responseBase) {
                mView.showUpdateAddressReponse(responseBase);
            }
        });
    }

    public interface TimeSlotService {
        /**
         * Posts to user_address_add and parses the reply as AddressResponse.
         */
        @FormUrlEncoded
        @POST("user_address_add")
        Observable<AddressResponse> doGetTimeSlotList(@Field("user_id") String user_id, @Field("name") String name, @Field("address") String address, @Field("landmark") String landmark, @Field("city") String city, @Field("state") String state, @Field("country") String country, @Field("phone") String phone, @Field("pincode") String pincode, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("vendor_id") String vendor_id);

        /**
         * Posts to user_address_update with the extra id field and parses the reply as
         * ResponseBase.
         */
        @FormUrlEncoded
        @POST("user_address_update")
        Observable<ResponseBase> doUpdateAddressInfo(@Field("id") String Id, @Field("user_id") String user_id, @Field("name") String name, @Field("address") String address, @Field("landmark") String landmark, @Field("city") String city, @Field("state") String state, @Field("country") String country, @Field("phone") String phone, @Field("pincode") String pincode, @Field("latitude") String latitude, @Field("longitude") String longitude, @Field("vendor_id") String vendor_id);
    }
}
