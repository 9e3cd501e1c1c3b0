/*
 * Wraps the add_to_cart reply. Callers reach the status code through
 * getResponsedata().getSuccess() after a null check.
 */
package com.ralrarix.grocersvendor.models.viewcart.addviewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** add_to_cart reply. */
public class AddViewCartResponse {

    @SerializedName("responsedata")
    @Expose
    private AddViewCartData responsedata;

    public AddViewCartData getResponsedata() {
        return responsedata;
    }
}
