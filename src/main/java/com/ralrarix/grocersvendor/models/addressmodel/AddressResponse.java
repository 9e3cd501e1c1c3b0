/*
 * Wraps the reply of the address calls. Gson fills responsedata from the "responsedata" key and
 * leaves it null when the reply lacks that key.
 */
package com.ralrarix.grocersvendor.models.addressmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** user_details / user_address_add / user_address_delete reply. */
public class AddressResponse {

    @SerializedName("responsedata")
    @Expose
    private AddressData responsedata;

    public AddressData getResponsedata() {
        return responsedata;
    }
}
