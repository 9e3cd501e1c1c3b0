/*
 * Holds a saved address that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. All fourteen fields are strings. Every field except status has a setter, so status
 * only comes from JSON or a parcel. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in the same order, and CREATOR is the hook Android uses to rebuild
 * instances.
 */
package com.ralrarix.grocersvendor.models.addressmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A saved address; status "1" = default, delivery_charge "N" = not deliverable. */
public class AddressDetails implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("pincode")
    @Expose
    private String pincode;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Latitude and longitude are strings, so map or distance code must parse them before use.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("delivery_charge")
    @Expose
    private String delivery_charge;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Lets code build an address and fill it through setters; every field starts null.
     */
    public AddressDetails() {
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, id first and status last.
     * Adding, removing or reordering a field in one method without the other shifts every later
     * value into the wrong field.
     */
    protected AddressDetails(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        landmark = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        pincode = in.readString();
        phone = in.readString();
        userId = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        delivery_charge = in.readString();
        status = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild addresses from a parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<AddressDetails> CREATOR = new Creator<AddressDetails>() {
        @Override
        public AddressDetails createFromParcel(Parcel in) {
            return new AddressDetails(in);
        }

        @Override
        public AddressDetails[] newArray(int size) {
            return new AddressDetails[size];
        }
    };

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

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDelivery_charge() {
        return delivery_charge;
    }

    public void setDelivery_charge(String delivery_charge) {
        this.delivery_charge = delivery_charge;
    }

    public String getStatus() {
        return status;
    }

    /**
     * 0 means the parcel holds no file descriptors, which holds because only strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fourteen fields as one string each. writeString accepts null and readString
     * returns it, so an unset field survives the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(landmark);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(pincode);
        dest.writeString(phone);
        dest.writeString(userId);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(delivery_charge);
        dest.writeString(status);
    }
}
