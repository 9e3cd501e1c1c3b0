/*
 * Wraps the reserve and unreserve reply so Gson can step into "responsedata". The getter returns
 * null when that key is absent.
 */
package com.ralrarix.grocersvendor.models.reserveQtyResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** set_reserve_quantity / unreserve_product_userwise reply. */
public class ReservQtyResponse {

    @SerializedName("responsedata")
    @Expose
    private ReservQtyData responsedata;

    public ReservQtyData getResponsedata() {
        return responsedata;
    }
}
