/*
 * In this inner object, success is an int, 0 when absent. data lists the offer variants, or is
 * null when the key is missing.
 */
package com.ralrarix.grocersvendor.models.OfferProductList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** get_offer_varient_listing body. */
public class OfferProductListData {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<OfferPoductData> data;

    public int getSuccess() {
        return success;
    }

    public List<OfferPoductData> getData() {
        return data;
    }
}
