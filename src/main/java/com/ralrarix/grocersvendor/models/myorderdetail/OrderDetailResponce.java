/*
 * Gson wrapper whose "responsedata" key fills the Responsedata model in the same package, which is
 * null when absent.
 */
package com.ralrarix.grocersvendor.models.myorderdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailResponce {
    @SerializedName("responsedata")
    @Expose
    private Responsedata responsedata;

    public Responsedata getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(Responsedata responsedata) {
        this.responsedata = responsedata;
    }

}
