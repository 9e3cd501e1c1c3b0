/*
 * Pairs the delivery screen's network requests with the view callbacks that receive their results.
 * The presenter reports each request through its own success callback, and failures go to one of
 * three error callbacks.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import com.ralrarix.grocersvendor.models.addressmodel.AddressResponse;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;

public interface DeliveryScreenContract {
    interface View {
        /**
         * Shared failure callback for the address list, address-with-order and delete-item
         * requests. It receives the throwable's message, which can be null.
         */
        void showAddressListError(String errorMessage);

        void showAddressListReponse(AddressResponse addressResponse);

        void showAddressListWithOrderListReponse(ConfirmOrderMainModel confirmOrderMainModel);

        void showTimeSlotError(String errorMessage);

        void showTimeSlotReponse(TimeSlotResponse addressResponse);

        /**
         * Called with the delete_my_cart_item response. A failed delete arrives at
         * showAddressListError instead.
         */
        void showDeleteItem(DeleteViewCartResponse vendorInfoResponse);

        /**
         * Kept separate from showAddressListError, so failures of the delivery-address request
         * reach their own callback.
         */
        void showDeliveryAddressListError(String errorMessage);

        void showDeliveryAddressListResponse(AddressResponse addressResponse);
    }

    interface Presenter {
        void getAddressList(String strUserID);

        void getDeliveryAddressList(String strUserID);

        void getAddressWithOrderList(String strUserID, String deviceID);

        void getTimeSlotList(String vendorID);

        void getDeleteItem(String weightID, String productID, String userID, String deviceID, String productWeightID, String branchID);
    }
}
