/*
 * One brand entry from vendor_brand_list, with its id and name kept as strings exactly as Gson
 * reads them.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A brand. */
public class Brand {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
