/*
 * The JSON's responsedata object becomes a CancelOrderData; getResponsedata returns null when that
 * key is absent.
 */
package com.ralrarix.grocersvendor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** cancle_order reply. */
public class CancelOrderResponse {

    @SerializedName("responsedata")
    @Expose
    private CancelOrderData responsedata;

    public CancelOrderData getResponsedata() {
        return responsedata;
    }
}
