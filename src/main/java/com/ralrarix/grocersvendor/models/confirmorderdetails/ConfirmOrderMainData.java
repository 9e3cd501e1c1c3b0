package com.ralrarix.grocersvendor.models.confirmorderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** user_details body as read by cart and checkout. */
public class ConfirmOrderMainData {

    @SerializedName("user_data")
    @Expose
    private ConfirmOrderUserData userData;

    public ConfirmOrderUserData getUserData() {
        return userData;
    }
}
