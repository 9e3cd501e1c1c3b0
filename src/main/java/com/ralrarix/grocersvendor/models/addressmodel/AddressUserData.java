/*
 * Holds the account's saved addresses, which Gson parses from "user_address_data". The getter
 * returns that same list, or null if the key was absent.
 */
package com.ralrarix.grocersvendor.models.addressmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The saved addresses of the account. */
public class AddressUserData {

    @SerializedName("user_address_data")
    @Expose
    private List<AddressDetails> userAddressData;

    public List<AddressDetails> getUserAddressData() {
        return userAddressData;
    }
}
