/*
 * Gson wrapper that binds "responsedata" to a PromotionList payload, which is left null if the key
 * is absent.
 */
package com.ralrarix.grocersvendor.models.home.Promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionResponse {
    @SerializedName("responsedata")
    @Expose
    private PromotionList responsedata;

    public PromotionList getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(PromotionList responsedata) {
        this.responsedata = responsedata;
    }

}
