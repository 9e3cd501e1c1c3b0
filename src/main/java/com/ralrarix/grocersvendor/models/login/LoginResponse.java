/*
 * Gson wrapper binding "responsedata" to a LoginResponseList; no values are checked or changed
 * here.
 */
package com.ralrarix.grocersvendor.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("responsedata")
    @Expose
    private LoginResponseList responsedata;

    public LoginResponseList getResponsedata() {
        return responsedata;
    }
    public void setResponsedata(LoginResponseList responsedata) {
        this.responsedata = responsedata;
    }
}
