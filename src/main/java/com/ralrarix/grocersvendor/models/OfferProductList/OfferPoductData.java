/*
 * Gson reads each offer variant from the data array. Every field is a string, including prices,
 * discount percentage, weight and quantities, so any arithmetic needs parsing first. quantity is
 * the only field with a setter, so the screen can change it after parsing while every other field
 * keeps what the reply sent.
 */
package com.ralrarix.grocersvendor.models.OfferProductList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One variant in an offer. */
public class OfferPoductData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;
    @SerializedName("discount_per")
    @Expose
    private String discountPer;
    @SerializedName("weight_no")
    @Expose
    private String weightNo;
    @SerializedName("weight_name")
    @Expose
    private String weightName;
    /**
     * setQuantity only changes this object; nothing in this class sends the new value anywhere or
     * checks it against available_quantity.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * available_quantity and branch_id keep the JSON key spelling as their field names, and their
     * getters follow it: getAvailable_quantity and getBranch_id.
     */
    @SerializedName("available_quantity")
    @Expose
    private String available_quantity;
    @SerializedName("product_varient_id")
    @Expose
    private String productVarientId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("branch_id")
    @Expose
    private String branch_id;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountPer() {
        return discountPer;
    }

    public String getWeightNo() {
        return weightNo;
    }

    public String getWeightName() {
        return weightName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAvailable_quantity() {
        return available_quantity;
    }

    public String getProductVarientId() {
        return productVarientId;
    }

    public String getProductId() {
        return productId;
    }

    public String getBranch_id() {
        return branch_id;
    }
}
