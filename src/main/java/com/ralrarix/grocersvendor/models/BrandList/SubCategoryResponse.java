/*
 * Gson maps success and data by their SerializedName keys. When a key is absent, success stays 0
 * and data stays null, so callers should test both.
 */
package com.ralrarix.grocersvendor.models.BrandList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** vendor_subcategory_list reply, read at the top level. */
public class SubCategoryResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<SubcategoryList> data;

    public int getSuccess() {
        return success;
    }

    public List<SubcategoryList> getData() {
        return data;
    }
}
