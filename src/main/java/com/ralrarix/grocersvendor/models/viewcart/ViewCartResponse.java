/*
 * Wraps the my_cart reply. Gson steps into "responsedata", and the getter returns null if that key
 * is absent.
 */
package com.ralrarix.grocersvendor.models.viewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** my_cart reply. */
public class ViewCartResponse {

    @SerializedName("responsedata")
    @Expose
    private ViewCartList responsedata;

    public ViewCartList getResponsedata() {
        return responsedata;
    }
}
