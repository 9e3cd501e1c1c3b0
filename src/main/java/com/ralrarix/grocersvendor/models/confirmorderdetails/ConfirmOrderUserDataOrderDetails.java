/*
 * Holds the checkout cart lines from confirm_order_view_carts together with two totals from the
 * server.
 */
package com.ralrarix.grocersvendor.models.confirmorderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Cart lines and totals for the checkout. */
public class ConfirmOrderUserDataOrderDetails {

    @SerializedName("confirm_order_view_carts")
    @Expose
    private List<ConfirmOrderViewCart> confirmOrderViewCarts;
    /**
     * Both totals arrive as text and are never converted here. A caller must parse them, and a
     * missing key yields null rather than zero.
     */
    @SerializedName("total_price")
    @Expose
    private String total_price;
    @SerializedName("shopping_based_discount")
    @Expose
    private String shopping_based_discount;

    public List<ConfirmOrderViewCart> getConfirmOrderViewCarts() {
        return confirmOrderViewCarts;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getShopping_based_discount() {
        return shopping_based_discount;
    }
}
