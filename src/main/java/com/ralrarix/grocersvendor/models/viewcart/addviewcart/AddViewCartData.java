/*
 * Holds the add_to_cart body: an int status code that decides how the caller reacts, a message,
 * the line's updated quantity, and the recomputed cart totals. The totals repeat the total keys of
 * the my_cart body, so a screen can refresh them without reloading the cart.
 */
package com.ralrarix.grocersvendor.models.viewcart.addviewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** add_to_cart body; success 1 ok, 5 cart of another store, 6 show message. */
public class AddViewCartData {

    /**
     * An int, so an absent key leaves 0, which matches none of the codes listed in the class
     * comment.
     */
    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A String; parse it before comparing it with a number.
     */
    @SerializedName("updated_quantity")
    @Expose
    private String updated_quantity;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("discount_price_total")
    @Expose
    private String discount_price_total;
    @SerializedName("actual_price_total")
    @Expose
    private String actual_price_total;
    @SerializedName("shopping_based_discount")
    @Expose
    private String shopping_based_discount;
    @SerializedName("amountWithoutGst")
    @Expose
    private String amountWithoutGst;
    /**
     * The capital-T key must keep its case, because Gson matches keys exactly.
     */
    @SerializedName("TotalGstAmount")
    @Expose
    private String totalGstAmount;

    public int getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdated_quantity() {
        return updated_quantity;
    }

    public String getCount() {
        return count;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDiscount_price_total() {
        return discount_price_total;
    }

    public String getActual_price_total() {
        return actual_price_total;
    }

    public String getShopping_based_discount() {
        return shopping_based_discount;
    }

    public String getAmountWithoutGst() {
        return amountWithoutGst;
    }

    public String getTotalGstAmount() {
        return totalGstAmount;
    }
}
