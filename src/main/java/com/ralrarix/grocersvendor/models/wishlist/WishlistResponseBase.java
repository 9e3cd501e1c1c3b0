/*
 * Outer wrapper for a wishlist reply: Gson maps the top-level "responsedata" object into
 * WishlistResponseData, leaving it null when the key is missing.
 */
package com.ralrarix.grocersvendor.models.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistResponseBase {
    @SerializedName("responsedata")
    @Expose
    private WishlistResponseData responsedata;

    public WishlistResponseData getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(WishlistResponseData responsedata) {
        this.responsedata = responsedata;
    }
}
