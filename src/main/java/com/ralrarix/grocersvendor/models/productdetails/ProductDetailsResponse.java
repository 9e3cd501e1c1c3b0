/*
 * Wraps the product_detail reply so Gson can step into its "responsedata" object. Callers reach
 * the product through getResponsedata().getData(), and each step is null if its key was absent.
 */
package com.ralrarix.grocersvendor.models.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** product_detail reply. */
public class ProductDetailsResponse {

    @SerializedName("responsedata")
    @Expose
    private ProductDetailsData responsedata;

    public ProductDetailsData getResponsedata() {
        return responsedata;
    }
}
