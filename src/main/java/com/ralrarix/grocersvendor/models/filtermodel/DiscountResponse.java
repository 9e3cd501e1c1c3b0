/*
 * The JSON key "responsedata" is bound to a field named discountResponsedata, so the accessors are
 * getDiscountResponsedata and setDiscountResponsedata rather than getResponsedata as in the other
 * wrappers.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscountResponse {
    @SerializedName("responsedata")
    @Expose
    private DiscountResponsedata discountResponsedata;

    public DiscountResponsedata getDiscountResponsedata() {
        return discountResponsedata;
    }

    public void setDiscountResponsedata(DiscountResponsedata discountResponsedata) {
        this.discountResponsedata = discountResponsedata;
    }
}
