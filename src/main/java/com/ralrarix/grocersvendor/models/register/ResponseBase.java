/*
 * Wraps the plain Responsedata body found under "responsedata". getResponsedata returns null if
 * the reply lacks that key.
 */
package com.ralrarix.grocersvendor.models.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseBase {

    @SerializedName("responsedata")
    @Expose
    private Responsedata responsedata;

    public Responsedata getResponsedata() {
        return responsedata;
    }
}
