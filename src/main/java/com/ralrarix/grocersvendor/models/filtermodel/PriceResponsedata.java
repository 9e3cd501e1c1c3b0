/*
 * Body of price_list: a string success value and the Price ranges under data. The list stays null
 * if the reply omits it.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** price_list body. */
public class PriceResponsedata {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<Price> data;

    public String getSuccess() {
        return success;
    }

    public List<Price> getData() {
        return data;
    }
}
