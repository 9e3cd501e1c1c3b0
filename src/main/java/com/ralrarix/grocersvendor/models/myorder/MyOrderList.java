/*
 * Parses the my_orders body into a string success value and the list of MyOrders under data. The
 * list is null when the key is absent.
 */
package com.ralrarix.grocersvendor.models.myorder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** my_orders body. */
public class MyOrderList {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("data")
    @Expose
    private List<MyOrders> data;

    public String getSuccess() {
        return success;
    }

    public List<MyOrders> getData() {
        return data;
    }
}
