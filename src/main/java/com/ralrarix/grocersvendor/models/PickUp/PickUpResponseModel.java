/*
 * success is a String, and data is a single PickUpData object, not a list. message carries the
 * reply's text, and each field stays null when its key is absent.
 */
package com.ralrarix.grocersvendor.models.PickUp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** order_status reply, read at the top level. */
public class PickUpResponseModel {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private PickUpData data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PickUpData getData() {
        return data;
    }
}
