package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.register.ResponseBase;

/**
 * Presenter methods send an address add or update request; the View gets the result, or the error
 * message of either request, on the main thread.
 */
public interface AddAddressListScreenContract {
    interface Presenter {

        void getAddAddressDetailList(String user_id, String name, String address, String landmark, String cityname, String state, String country, String phone, String pincode, String latitde, String longitude);

        void getUpdateAddressDetailList(String id, String user_id, String name, String address, String landmark, String cityname, String state, String country, String phone, String pincode, String latitude, String longitude);
    }

    interface View {

        void showAddAddressReponse(AddressResponse addAddressModel);

        void showUpdateAddressReponse(ResponseBase responeAdress);

        // The message may be null.
        void showError(String error);
    }
}
