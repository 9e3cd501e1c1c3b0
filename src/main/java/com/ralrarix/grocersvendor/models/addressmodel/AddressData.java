/*
 * Reply body with a message and the user's address data as an AddressUserData object. Either stays
 * null when its key is missing from the JSON.
 */
package com.ralrarix.grocersvendor.models.addressmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Address reply body. */
public class AddressData {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_data")
    @Expose
    private AddressUserData userData;

    public String getMessage() {
        return message;
    }

    public AddressUserData getUserData() {
        return userData;
    }
}
