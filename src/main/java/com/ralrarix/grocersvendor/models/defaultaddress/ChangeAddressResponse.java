package com.ralrarix.grocersvendor.models.defaultaddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** set_default_address reply, read at the top level. */
public class ChangeAddressResponse {

    @SerializedName("success")
    @Expose
    private int success;

    public int getSuccess() {
        return success;
    }
}
