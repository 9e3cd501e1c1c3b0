/*
 * Carries one cart line, which Gson parses from a my_cart reply and Android passes between
 * components as a Parcelable. The Parcel constructor and writeToParcel handle the same fourteen
 * String fields in the same order. That order is the format's only contract, because a Parcel
 * stores values by position, not by name. Apart from quantity, fields are set only by Gson or by
 * reading a Parcel.
 */
package com.ralrarix.grocersvendor.models.viewcart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One cart line; bundled to the checkout. */
public class ViewCart implements Parcelable {

    @SerializedName("branch_id")
    @Expose
    private String branch_id;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_weight_id")
    @Expose
    private String product_weight_id;
    @SerializedName("weight_id")
    @Expose
    private String weightId;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("product_name")
    @Expose
    private String productName;
    @SerializedName("product_image")
    @Expose
    private String productImage;
    @SerializedName("product_unit")
    @Expose
    private String productUnit;
    @SerializedName("package_name")
    @Expose
    private String package_name;
    @SerializedName("product_actual_price")
    @Expose
    private String productActualPrice;
    @SerializedName("product_discount_price")
    @Expose
    private String productDiscountPrice;
    @SerializedName("discount_per")
    @Expose
    private String discount_per;
    @SerializedName("avail_quantity")
    @Expose
    private String avail_quantity;
    @SerializedName("is_favourite")
    @Expose
    private String is_favourite;

    /**
     * Gives Gson a no-argument constructor to create the object with before it sets the fields.
     */
    public ViewCart() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Swapping two readString
     * calls would, for example, put the product id into branch_id with no error raised. A new
     * field must be added at the same position in both methods.
     */
    protected ViewCart(Parcel in) {
        branch_id = in.readString();
        productId = in.readString();
        product_weight_id = in.readString();
        weightId = in.readString();
        quantity = in.readString();
        productName = in.readString();
        productImage = in.readString();
        productUnit = in.readString();
        package_name = in.readString();
        productActualPrice = in.readString();
        productDiscountPrice = in.readString();
        discount_per = in.readString();
        avail_quantity = in.readString();
        is_favourite = in.readString();
    }

    /**
     * Android finds this public static final CREATOR by name when it rebuilds ViewCart objects
     * from a Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<ViewCart> CREATOR = new Creator<ViewCart>() {
        @Override
        public ViewCart createFromParcel(Parcel in) {
            return new ViewCart(in);
        }

        // Returns an array of nulls sized by the framework, which fills it when unparceling a
        // typed array.
        @Override
        public ViewCart[] newArray(int size) {
            return new ViewCart[size];
        }
    };

    public String getbranch_id() {
        return branch_id;
    }

    public String getProductId() {
        return productId;
    }

    public String getProduct_weight_id() {
        return product_weight_id;
    }

    public String getWeightId() {
        return weightId;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * The only setter. It changes the line's quantity locally, and a later writeToParcel carries
     * the new value.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getProductActualPrice() {
        return productActualPrice;
    }

    public String getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public String getDiscount_per() {
        return discount_per;
    }

    public String getAvail_quantity() {
        return avail_quantity;
    }

    public String getIs_favourite() {
        return is_favourite;
    }

    /**
     * 0 declares that the parcel holds no file descriptors; only Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null and readString returns it, so unset fields come back as null
     * after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branch_id);
        dest.writeString(productId);
        dest.writeString(product_weight_id);
        dest.writeString(weightId);
        dest.writeString(quantity);
        dest.writeString(productName);
        dest.writeString(productImage);
        dest.writeString(productUnit);
        dest.writeString(package_name);
        dest.writeString(productActualPrice);
        dest.writeString(productDiscountPrice);
        dest.writeString(discount_per);
        dest.writeString(avail_quantity);
        dest.writeString(is_favourite);
    }
}
