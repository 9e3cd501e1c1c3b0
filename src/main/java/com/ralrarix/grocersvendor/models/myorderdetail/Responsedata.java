/*
 * Order detail payload as Gson reads it: status fields (success, message, count), price totals,
 * discount, tax and delivery figures, store name and address, a self-pickup flag, a verify_otp
 * value and a list of Datum line items. Every amount is kept as the server's String, so no
 * arithmetic or cross-checking between totals happens here, and callers parse what they need.
 * Accessors pass values straight through.
 */
package com.ralrarix.grocersvendor.models.myorderdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Responsedata {
    /**
     * The field name starts with a capital letter to mirror the JSON key exactly, unlike the other
     * fields.
     */
    @SerializedName("TotalGstAmount")
    @Expose
    private String TotalGstAmount;
    @SerializedName("verify_otp")
    @Expose
    private String verify_otp;
    @SerializedName("amountWithoutGst")
    @Expose
    private String amountWithoutGst;
    /**
     * success is a String here, not the Integer used in DeleteItemData, so checks compare text,
     * and a missing key gives null.
     */
    @SerializedName("success")
    @Expose
    private String success;

    @SerializedName("discount_price_total")
    @Expose
    private String discount_price_total;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("instance_discount")
    @Expose
    private String instance_discount;
    @SerializedName("shopping_based_discount")
    @Expose
    private String shopping_based_discount;
    @SerializedName("count")
    @Expose
    private String count;
    /**
     * store_name, vendor_address and total_price map to camelCase fields, while other snake_case
     * keys keep their underscores in field and accessor names; Gson matches on the annotation
     * values either way.
     */
    @SerializedName("store_name")
    @Expose
    private String storeName;
    @SerializedName("vendor_address")
    @Expose
    private String vendorAddress;
    @SerializedName("total_price")
    @Expose
    private String totalPrice;
    @SerializedName("isSelfPickup")
    @Expose
    private String isSelfPickup;
    /**
     * Starts as null, and Gson replaces it with a list only when "data" is present; if the key is
     * absent it stays null, so callers must null-check before iterating, while an empty JSON array
     * gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    @SerializedName("actual_price_total")
    @Expose
    private String actual_price_total;

    /**
     * Accessors are named after their fields, hence underscore forms such as getInstance_discount
     * alongside camelCase ones like getStoreName.
     */
    public String getInstance_discount() {
        return instance_discount;
    }

    public void setInstance_discount(String instance_discount) {
        this.instance_discount = instance_discount;
    }

    public String getShopping_based_discount() {
        return shopping_based_discount;
    }

    public void setShopping_based_discount(String shopping_based_discount) {
        this.shopping_based_discount = shopping_based_discount;
    }

    public String getTotalGstAmount() {
        return TotalGstAmount;
    }

    /**
     * Assigns without "this." because the parameter totalGstAmount differs from the field
     * TotalGstAmount only in case, so the two names do not clash.
     */
    public void setTotalGstAmount(String totalGstAmount) {
        TotalGstAmount = totalGstAmount;
    }

    public String getAmountWithoutGst() {
        return amountWithoutGst;
    }

    public void setAmountWithoutGst(String amountWithoutGst) {
        this.amountWithoutGst = amountWithoutGst;
    }

    public String getIsSelfPickup() {
        return isSelfPickup;
    }

    public void setIsSelfPickup(String isSelfPickup) {
        this.isSelfPickup = isSelfPickup;
    }

    public String getVerify_otp() {
        return verify_otp;
    }

    public void setVerify_otp(String verify_otp) {
        this.verify_otp = verify_otp;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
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

    /**
     * Returns the stored list itself, so changes made through it alter this object's data.
     */
    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getActual_price_total() {
        return actual_price_total;
    }

    public void setActual_price_total(String actual_price_total) {
        this.actual_price_total = actual_price_total;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getDiscount_price_total() {
        return discount_price_total;
    }

    public void setDiscount_price_total(String discount_price_total) {
        this.discount_price_total = discount_price_total;
    }

}
