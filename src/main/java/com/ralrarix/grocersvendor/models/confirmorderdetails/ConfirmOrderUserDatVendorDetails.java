/*
 * Holds settings that Gson reads from JSON: an id, name and address, an opening-time text, payment
 * and pickup switches, a publish key, a payment method and a currency code. Every value, switches
 * included, is kept as the raw String the server sent, so parsing or comparing them is left to
 * callers. Getters and setters only pass values through, with no defaults or checks.
 */
package com.ralrarix.grocersvendor.models.confirmorderdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmOrderUserDatVendorDetails {
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The switch-like fields isShowDeliveryDateTime, isCOD, isOnlinePayment and selfPickUp are
     * Strings, not booleans, so a missing key yields null rather than false, and callers must
     * handle that before comparing.
     */
    @SerializedName("isShowDeliveryDateTime")
    @Expose
    private String isShowDeliveryDateTime;
    @SerializedName("isCOD")
    @Expose
    private String isCOD;
    @SerializedName("isOnlinePayment")
    @Expose
    private String isOnlinePayment;
    /**
     * store_time keeps the JSON key's snake_case as its field name, so its accessors are
     * getStore_time and setStore_time, underscore included.
     */
    @SerializedName("store_time")
    @Expose
    private String store_time;
    @SerializedName("selfPickUp")
    @Expose
    private String selfPickUp;
    @SerializedName("publish_key")
    @Expose
    private String publish_key;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;
    /**
     * The JSON key "currency_code" is bound to the camelCase field currencyCode; renaming the
     * field would not change the mapping, because Gson matches on the annotation value rather than
     * the Java name.
     */
    @SerializedName("currency_code")
    @Expose
    private String currencyCode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;

    public String getIsShowDeliveryDateTime() {
        return isShowDeliveryDateTime;
    }

    public void setIsShowDeliveryDateTime(String isShowDeliveryDateTime) {
        this.isShowDeliveryDateTime = isShowDeliveryDateTime;
    }

    public String getIsCOD() {
        return isCOD;
    }

    public void setIsCOD(String isCOD) {
        this.isCOD = isCOD;
    }

    public String getIsOnlinePayment() {
        return isOnlinePayment;
    }

    public void setIsOnlinePayment(String isOnlinePayment) {
        this.isOnlinePayment = isOnlinePayment;
    }

    public String getStore_time() {
        return store_time;
    }

    public void setStore_time(String store_time) {
        this.store_time = store_time;
    }

    public String getSelfPickUp() {
        return selfPickUp;
    }

    public void setSelfPickUp(String selfPickUp) {
        this.selfPickUp = selfPickUp;
    }

    public String getPublish_key() {
        return publish_key;
    }

    public void setPublish_key(String publish_key) {
        this.publish_key = publish_key;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
