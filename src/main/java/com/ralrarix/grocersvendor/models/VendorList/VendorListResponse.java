/*
 * Has the same shape as the category reply in VendorBrandList, but data holds stores. success is
 * an int that reads 0 when absent, and currency and cart_minimum_value are strings.
 */
package com.ralrarix.grocersvendor.models.VendorList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.grocersvendor.models.login.UserData;

import java.util.List;

/** vendor_list reply, read at the top level. user_data is null for guests. */
public class VendorListResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("cart_minimum_value")
    @Expose
    private String cart_minimum_value;
    @SerializedName("user_data")
    @Expose
    private UserData userData;
    /**
     * The element type is this package's VendorListData, the store entry with category and
     * subcategory counts, not the same-named category class.
     */
    @SerializedName("data")
    @Expose
    private List<VendorListData> data;

    public int getSuccess() {
        return success;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCart_minimum_value() {
        return cart_minimum_value;
    }

    public UserData getUserData() {
        return userData;
    }

    public List<VendorListData> getData() {
        return data;
    }
}
