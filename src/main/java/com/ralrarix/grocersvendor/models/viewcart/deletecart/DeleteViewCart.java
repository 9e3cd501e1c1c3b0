/*
 * Holds the body of a cart-deletion reply as Gson maps it from JSON: a success flag, a message,
 * the item count, price totals, GST figures and the updated quantity. Every amount and the count
 * arrive as Strings, so callers must parse them before doing arithmetic, and any key missing from
 * the JSON leaves its field null.
 */
package com.ralrarix.grocersvendor.models.viewcart.deletecart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteViewCart {

    /**
     * Integer rather than int, so an absent "success" key stays null instead of reading as 0.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("count")
    @Expose
    private String count;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;

    /**
     * The JSON key "actual_price" fills a field named as a total; the getter and setter follow the
     * field name, not the key.
     */
    @SerializedName("actual_price")
    @Expose
    private String actual_price_total;

    @SerializedName("discount_price")
    @Expose
    private String discount_price_total;

    /**
     * "TotalGstAmount" is spelled in a different case style from the other keys; the annotation
     * must match the server's spelling exactly or this field stays null.
     */
    @SerializedName("TotalGstAmount")
    @Expose
    private String total_gst;
    @SerializedName("amountWithoutGst")
    @Expose
    private String amountWithoutGst;


    /**
     * Filled only when the reply carries "updated_quantity"; otherwise getUpdated_quantity returns
     * null.
     */
    @SerializedName("updated_quantity")
    @Expose
    private String updated_quantity;

    public String getUpdated_quantity() {
        return updated_quantity;
    }

    public void setUpdated_quantity(String updated_quantity) {
        this.updated_quantity = updated_quantity;
    }

    public String getAmountWithoutGst() {
        return amountWithoutGst;
    }

    public void setAmountWithoutGst(String amountWithoutGst) {
        this.amountWithoutGst = amountWithoutGst;
    }

    public String getTotal_gst() {
        return total_gst;
    }

    public void setTotal_gst(String total_gst) {
        this.total_gst = total_gst;
    }

    public String getActual_price_total() {
        return actual_price_total;
    }

    public void setActual_price_total(String actual_price_total) {
        this.actual_price_total = actual_price_total;
    }

    public String getDiscount_price_total() {
        return discount_price_total;
    }

    public void setDiscount_price_total(String discount_price_total) {
        this.discount_price_total = discount_price_total;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

}
