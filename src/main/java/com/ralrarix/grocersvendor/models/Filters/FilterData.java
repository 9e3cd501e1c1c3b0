/*
 * filter_name labels the group, and data holds its options in JSON array order. Gson builds one
 * FilterMainDatamodel per array element, and data stays null if the key is missing.
 */
package com.ralrarix.grocersvendor.models.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One filter group ("Sort By", "Price", "Discount", "Brand"). */
public class FilterData {

    @SerializedName("filter_name")
    @Expose
    private String filterName;
    @SerializedName("data")
    @Expose
    private List<FilterMainDatamodel> data;

    public String getFilterName() {
        return filterName;
    }

    public List<FilterMainDatamodel> getData() {
        return data;
    }
}
