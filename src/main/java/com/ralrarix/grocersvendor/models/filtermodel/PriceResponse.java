/*
 * Gson wrapper mapping "responsedata" to a PriceResponsedata; the field is null when the reply
 * omits that key.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceResponse {
    @SerializedName("responsedata")
    @Expose
    private PriceResponsedata responsedata;

    public PriceResponsedata getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(PriceResponsedata responsedata) {
        this.responsedata = responsedata;
    }

}
