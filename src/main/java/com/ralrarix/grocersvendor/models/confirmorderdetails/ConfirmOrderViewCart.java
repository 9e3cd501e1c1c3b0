/*
 * Represents one cart line as Gson parses it from confirm_order_view_carts, and as a Parcelable it
 * can be passed in a Bundle or Intent. The twelve string fields are written by writeToParcel and
 * read by the Parcel constructor in one shared order, which both sides must keep. Every field has
 * only a getter, so a line is read-only once parsed.
 */
package com.ralrarix.grocersvendor.models.confirmorderdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One checkout line. */
public class ConfirmOrderViewCart implements Parcelable {

    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * product_weight_id and weight_id are separate keys held in separate fields, and both are kept
     * exactly as sent.
     */
    @SerializedName("product_weight_id")
    @Expose
    private String product_weight_id;
    @SerializedName("weight_id")
    @Expose
    private String weightId;
    /**
     * quantity and available_quantity are strings, so comparing them needs numeric parsing first.
     * Compared as text, "10" sorts before "9".
     */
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
    /**
     * Both prices and discount_per stay strings, so any sum or comparison must parse them first.
     */
    @SerializedName("product_actual_price")
    @Expose
    private String productActualPrice;
    @SerializedName("product_discount_price")
    @Expose
    private String productDiscountPrice;
    @SerializedName("discount_per")
    @Expose
    private String discount_per;
    @SerializedName("available_quantity")
    @Expose
    private String available_quantity;

    /**
     * The no-argument constructor builds an empty line whose fields all start null.
     */
    public ConfirmOrderViewCart() {
    }

    /**
     * Must read in the writeToParcel order. Reading one field too few would shift every later
     * value into the wrong field.
     */
    protected ConfirmOrderViewCart(Parcel in) {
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
        available_quantity = in.readString();
    }

    /**
     * Android uses this public static CREATOR to unparcel this type, including the typed arrays
     * built by newArray.
     */
    public static final Creator<ConfirmOrderViewCart> CREATOR =
            new Creator<ConfirmOrderViewCart>() {
        @Override
        public ConfirmOrderViewCart createFromParcel(Parcel in) {
            return new ConfirmOrderViewCart(in);
        }

        @Override
        public ConfirmOrderViewCart[] newArray(int size) {
            return new ConfirmOrderViewCart[size];
        }
    };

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

    public String getAvailable_quantity() {
        return available_quantity;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(available_quantity);
    }
}
