/*
 * Gson wrapper mapping the "responsedata" key to the order-confirmation payload; nothing is
 * computed here, and the field is null if the reply lacks that key.
 */
package com.ralrarix.grocersvendor.models.confirmorderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderMainModel {
    @SerializedName("responsedata")
    @Expose
    private ConfirmOrderMainData responsedata;

    public ConfirmOrderMainData getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(ConfirmOrderMainData responsedata) {
        this.responsedata = responsedata;
    }
}
