/*
 * Holds the my_cart body: a success flag, the cart lines, and the server-computed totals, all of
 * them read-only. The totals are the same keys an add_to_cart reply returns.
 */
package com.ralrarix.grocersvendor.models.viewcart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** my_cart body. data is null for an empty cart. */
public class ViewCartList {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<ViewCart> data;
    @SerializedName("discount_price_total")
    @Expose
    private String discount_price_total;
    @SerializedName("actual_price_total")
    @Expose
    private String actual_price_total;
    @SerializedName("shopping_based_discount")
    @Expose
    private String shopping_based_discount;
    /**
     * A String here, unlike the Integer count of a product page, so parse it before comparing.
     */
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * The totals are Strings computed by the server and never derived here. Parse them before
     * doing arithmetic; for example, "90.00" becomes 90.0 only after conversion.
     */
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("amountWithoutGst")
    @Expose
    private String amountWithoutGst;
    /**
     * The key starts with a capital T, unlike most of the others. Gson matches keys exactly, so
     * the case must stay.
     */
    @SerializedName("TotalGstAmount")
    @Expose
    private String totalGstAmount;
    /**
     * A primitive boolean, so an absent key reads as false.
     */
    @SerializedName("show_qty_alert")
    @Expose
    private boolean show_qty_alert;

    public String getSuccess() {
        return success;
    }

    public List<ViewCart> getData() {
        return data;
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

    public String getCount() {
        return count;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getAmountWithoutGst() {
        return amountWithoutGst;
    }

    public String getTotalGstAmount() {
        return totalGstAmount;
    }

    public boolean isShow_qty_alert() {
        return show_qty_alert;
    }
}
