/*
 * Groups the three parts of the user_details data that the checkout reads: vendor settings, the
 * cart order details and the saved address list. Each part sits under its own key as a nested JSON
 * object or array. Gson leaves any missing part null, so callers must check before dereferencing.
 */
package com.ralrarix.grocersvendor.models.confirmorderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Store settings, the cart summary and the saved addresses. */
public class ConfirmOrderUserData {

    @SerializedName("confirm_order_user_dat_vendor_details")
    @Expose
    private ConfirmOrderUserDatVendorDetails confirmOrderUserDatVendorDetails;
    @SerializedName("confirm_order_user_data_order_details")
    @Expose
    private ConfirmOrderUserDataOrderDetails confirmOrderUserDataOrderDetails;
    @SerializedName("user_address_data")
    @Expose
    private List<ConfirmOrderAddressList> userAddressData;

    public ConfirmOrderUserDatVendorDetails getConfirmOrderUserDatVendorDetails() {
        return confirmOrderUserDatVendorDetails;
    }

    public ConfirmOrderUserDataOrderDetails getConfirmOrderUserDataOrderDetails() {
        return confirmOrderUserDataOrderDetails;
    }

    public List<ConfirmOrderAddressList> getUserAddressData() {
        return userAddressData;
    }
}
