/*
 * Gson builds one page of a product list reply: a String success flag, the page's products as
 * ProductDetails, the total match count, and the currency and minimum cart value, all read-only.
 */
package com.ralrarix.grocersvendor.models.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of products; count is the total number of matching items. */
public class PoductListData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<ProductDetails> data;
    /**
     * Integer rather than int, so an absent key reads as null, not 0. Check it for null before
     * unboxing.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * A String like currency, so parse it before comparing it with a cart total.
     */
    @SerializedName("cart_minimum_value")
    @Expose
    private String cart_minimum_value;

    public String getSuccess() {
        return success;
    }

    public List<ProductDetails> getData() {
        return data;
    }

    public Integer getCount() {
        return count;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCart_minimum_value() {
        return cart_minimum_value;
    }
}
