/*
 * success is declared as a String here, so compare it as text with equals, not as a number. data
 * holds one FilterData per filter group, or null when absent.
 */
package com.ralrarix.grocersvendor.models.Filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** get_filter_list reply, read at the top level. */
public class FilterMainResponse {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<FilterData> data;

    public String getSuccess() {
        return success;
    }

    public List<FilterData> getData() {
        return data;
    }
}
