/*
 * Gson model for a reply whose single exposed key, "responsedata", is bound to the banner payload;
 * the field stays null when the key is missing.
 */
package com.ralrarix.grocersvendor.models.bannerlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BannerResponse {
    @SerializedName("responsedata")
    @Expose
    private BannerResponseData responsedata;

    public BannerResponseData getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(BannerResponseData responsedata) {
        this.responsedata = responsedata;
    }

}
