/*
 * Holds the verify_mobile result read from the top-level object. It has an int success code that
 * is 0 when missing, the code the server returns in otp, and a message text.
 */
package com.ralrarix.grocersvendor.models.change_mobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** verify_mobile reply, read at the top level. */
public class ChangeMobileResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("otp")
    @Expose
    private String otp;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getOtp() {
        return otp;
    }

    public String getMessage() {
        return message;
    }
}
