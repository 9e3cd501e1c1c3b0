/*
 * Gson builds one order-detail line from a JSON object. Each snake_case key is mapped through
 * @SerializedName to a field, and only a getter exposes that field. There are no setters, so every
 * value stays as it was parsed, and all of them, prices included, arrive as Strings.
 */
package com.ralrarix.grocersvendor.models.myorderdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One line of an order. */
public class Datum {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("price")
    @Expose
    private String price;
    /**
     * Kept beside price as a separate String. No arithmetic happens here, so any difference
     * between the two is worked out by callers after parsing.
     */
    @SerializedName("actual_price")
    @Expose
    private String actual_price;
    @SerializedName("package_name")
    @Expose
    private String package_name;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("discount")
    @Expose
    private String discount;
    /**
     * A String even though it counts items, so parse it before any arithmetic. An absent key
     * leaves it null.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The key's spelling "product_varient_id" has to match the server exactly, because Gson
     * matches keys character for character.
     */
    @SerializedName("product_varient_id")
    @Expose
    private String product_varient_id;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getActual_price() {
        return actual_price;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getUnit() {
        return unit;
    }

    public String getDiscount() {
        return discount;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProduct_varient_id() {
        return product_varient_id;
    }

    public String getProductId() {
        return productId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
