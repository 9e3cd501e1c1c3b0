/*
 * Gson wrapper that binds "responsedata" to a MyOrderList payload, which is null if the server
 * omits that key.
 */
package com.ralrarix.grocersvendor.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrderListResponse {
    @SerializedName("responsedata")
    @Expose
    private MyOrderList responsedata;

    public MyOrderList getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(MyOrderList responsedata) {
        this.responsedata = responsedata;
    }
}
