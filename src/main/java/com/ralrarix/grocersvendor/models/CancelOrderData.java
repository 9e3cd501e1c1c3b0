/*
 * success is a boxed Integer, so a reply without it leaves null rather than 0, and unboxing it
 * directly would throw NullPointerException.
 */
package com.ralrarix.grocersvendor.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** cancle_order body. */
public class CancelOrderData {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
