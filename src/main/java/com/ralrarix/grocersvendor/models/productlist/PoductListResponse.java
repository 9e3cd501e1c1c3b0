package com.ralrarix.grocersvendor.models.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.grocersvendor.models.login.UserData;

/** Product list reply: the page under "responsedata", the account at the top. */
public class PoductListResponse {

    @SerializedName("responsedata")
    @Expose
    private PoductListData responsedata;
    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public PoductListData getResponsedata() {
        return responsedata;
    }

    public UserData getUserData() {
        return userData;
    }
}
