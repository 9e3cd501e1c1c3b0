package com.ralrarix.grocersvendor.models.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The plain reply body: success code and message, plus the order number and cart count that
 * checkout sends.
 */
public class Responsedata {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_number")
    @Expose
    private String order_number;
    @SerializedName("cart_count")
    @Expose
    private String cart_count;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getCart_count() {
        return cart_count;
    }
}
