/*
 * Holds a subcategory's id and name as strings, as Gson reads them from each element of the data
 * list; each is null when its key is missing.
 */
package com.ralrarix.grocersvendor.models.BrandList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One subcategory. */
public class SubcategoryList {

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
