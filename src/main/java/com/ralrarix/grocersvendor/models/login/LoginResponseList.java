/*
 * Wraps the login body. success is a boxed Integer, so it is null rather than 0 when absent, and
 * unboxing it then throws. userData holds the account as a UserData.
 */
package com.ralrarix.grocersvendor.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The login reply's body: success code, message and the account.
 */
public class LoginResponseList {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_data")
    @Expose
    private UserData userData;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public UserData getUserData() {
        return userData;
    }
}
