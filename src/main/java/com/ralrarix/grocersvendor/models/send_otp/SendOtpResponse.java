package com.ralrarix.grocersvendor.models.send_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** sendOtpLogin reply, read at the top level. */
public class SendOtpResponse {

    @SerializedName("success")
    @Expose
    private int success;

    public int getSuccess() {
        return success;
    }
}
