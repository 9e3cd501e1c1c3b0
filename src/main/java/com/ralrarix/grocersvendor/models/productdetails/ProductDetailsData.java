/*
 * Holds the body of a single-product reply: a success flag kept as a String, and one
 * ProductDetails. ProductDetails is the same model that product list pages use, so list and detail
 * screens share one type.
 */
package com.ralrarix.grocersvendor.models.productdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.grocersvendor.models.productlist.ProductDetails;

/** product_detail body: a single product. */
public class ProductDetailsData {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private ProductDetails data;

    public String getSuccess() {
        return success;
    }

    public ProductDetails getData() {
        return data;
    }
}
