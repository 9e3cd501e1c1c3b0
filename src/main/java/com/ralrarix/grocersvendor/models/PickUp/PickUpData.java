/*
 * Gson fills each field from the key named in its SerializedName. All seven fields are strings, so
 * update_date arrives as text and any date handling must parse it; a missing key leaves its field
 * null.
 */
package com.ralrarix.grocersvendor.models.PickUp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Delivery person and status of an order. */
public class PickUpData {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("vehicle_name")
    @Expose
    private String vehicleName;
    @SerializedName("vehicle_number")
    @Expose
    private String vehicleNumber;
    @SerializedName("update_date")
    @Expose
    private String updateDate;
    /**
     * order_status is kept as raw text. This class maps it to nothing, so its meaning is decided
     * by whoever reads it.
     */
    @SerializedName("order_status")
    @Expose
    private String orderStatus;

    public String getImage() {
        return image;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getName() {
        return name;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
