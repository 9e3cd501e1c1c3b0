/*
 * Maps one banner from the data array of banner_promotion_list. It holds the image, a type code,
 * and both category and product ids as plain strings. Gson leaves each absent key null.
 */
package com.ralrarix.grocersvendor.models.home.Promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A banner; type "2" opens a category, "3" a product. */
public class Promotion {

    @SerializedName("image")
    @Expose
    private String image;
    /**
     * type is a String, so Gson reads a JSON number such as 2 as the text "2".
     */
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("category_id")
    @Expose
    private String category_id;
    @SerializedName("category_name")
    @Expose
    private String category_name;
    @SerializedName("product_varient_id")
    @Expose
    private String product_varient_id;
    @SerializedName("product_id")
    @Expose
    private String productId;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getProduct_varient_id() {
        return product_varient_id;
    }

    public String getProductId() {
        return productId;
    }
}
