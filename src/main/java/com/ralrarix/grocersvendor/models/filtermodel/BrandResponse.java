/*
 * Parses vendor_brand_list from the top-level object into a string success flag and the list of
 * Brand entries. The list is null when data is absent.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** vendor_brand_list reply, read at the top level. */
public class BrandResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<Brand> data;

    public String getSuccess() {
        return success;
    }

    public List<Brand> getData() {
        return data;
    }
}
