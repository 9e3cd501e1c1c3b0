/*
 * Gson builds one wishlist entry: its name and image, prices, weight, stock and cart quantities,
 * favourite flag, and product, variant, weight, branch and vendor ids, all as Strings. Two
 * setters, for the cart quantity and the favourite flag, let a screen change those values in
 * place. Every other field keeps its parsed value.
 */
package com.ralrarix.grocersvendor.models.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One wishlisted variant. */
public class WishlistData {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * The price and discount price are separate Strings, so parse both before comparing them.
     */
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
     * Stock and cart quantity are both Strings, so compare them numerically only after parsing.
     * For example, "10" sorts before "9" as text.
     */
    @SerializedName("available_quantity")
    @Expose
    private String availableQuantity;
    @SerializedName("my_cart_quantity")
    @Expose
    private String myCartQuantity;
    /**
     * A String, not a boolean. Any value written through setIsFavourite must use the same form the
     * server sends, because readers compare Strings.
     */
    @SerializedName("is_favourite")
    @Expose
    private String isFavourite;
    /**
     * Two distinct ids, product_varient_id and product_weight_id, each filled from its own key.
     * Neither is derived from the other.
     */
    @SerializedName("product_varient_id")
    @Expose
    private String productVarientId;
    @SerializedName("product_weight_id")
    @Expose
    private String productWeightId;
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("product_id")
    @Expose
    private String productId;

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

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getMyCartQuantity() {
        return myCartQuantity;
    }

    /**
     * Replaces the cart quantity with the given String as is, with no parsing or checks.
     */
    public void setMyCartQuantity(String myCartQuantity) {
        this.myCartQuantity = myCartQuantity;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(String isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getProductVarientId() {
        return productVarientId;
    }

    public String getProductWeightId() {
        return productWeightId;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getProductId() {
        return productId;
    }
}
