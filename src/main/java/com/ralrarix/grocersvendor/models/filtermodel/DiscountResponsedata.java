/*
 * Body of discount_list: a string success value and the Discount ranges under data. The list stays
 * null if the reply omits it.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** discount_list body. */
public class DiscountResponsedata {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<Discount> data;

    public String getSuccess() {
        return success;
    }

    public List<Discount> getData() {
        return data;
    }
}
