/*
 * Holds the reserve reply body: an int success code, which reads as 0 when its key is absent, and
 * the updated cart count as a String.
 */
package com.ralrarix.grocersvendor.models.reserveQtyResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reserve reply body. */
public class ReservQtyData {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("cart_count")
    @Expose
    private String cart_count;

    public int getSuccess() {
        return success;
    }

    public String getCart_count() {
        return cart_count;
    }
}
