/*
 * Holds the summary of one order from my_orders. All five fields are strings with getters only.
 * Because Gson writes each field under its serialized key, a JSON copy restores the same values.
 */
package com.ralrarix.grocersvendor.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One order; also round-tripped through Gson in a Bundle. */
public class MyOrders {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("order_no")
    @Expose
    private String orderNo;
    @SerializedName("dt_added")
    @Expose
    private String dtAdded;
    /**
     * total and dt_added stay text as sent, so sums or ordering by date need parsing first.
     */
    @SerializedName("total")
    @Expose
    private String total;
    @SerializedName("order_status")
    @Expose
    private String order_status;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getDtAdded() {
        return dtAdded;
    }

    public String getTotal() {
        return total;
    }

    public String getOrder_status() {
        return order_status;
    }
}
