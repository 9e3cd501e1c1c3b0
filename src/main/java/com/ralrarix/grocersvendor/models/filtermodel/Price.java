/*
 * One price range read from start_price and end_price, the same keys Discount uses. The bounds
 * stay strings, so a filter must parse them before comparing.
 */
package com.ralrarix.grocersvendor.models.filtermodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A price range. */
public class Price {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("start_price")
    @Expose
    private String startPrice;
    @SerializedName("end_price")
    @Expose
    private String endPrice;

    public String getId() {
        return id;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getEndPrice() {
        return endPrice;
    }
}
