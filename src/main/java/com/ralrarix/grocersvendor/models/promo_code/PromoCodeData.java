/*
 * Holds the validate_promocode body: a numeric success code, a message, and the amount as a
 * String.
 */
package com.ralrarix.grocersvendor.models.promo_code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** validate_promocode body; data is the discount amount. */
public class PromoCodeData {

    /**
     * An int, so an absent key leaves 0 rather than null.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private String data;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
