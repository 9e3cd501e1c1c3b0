/*
 * Parses the delete_user body into an int success code, which is 0 when missing, and a message
 * string that stays null when absent.
 */
package com.ralrarix.grocersvendor.models.deleteUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** delete_user body. */
public class DeleteUserData {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("message")
    @Expose
    private String message;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
