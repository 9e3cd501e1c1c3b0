/*
 * Payload with a numeric success code and a message, filled by Gson from JSON and passable between
 * Android components as a Parcelable.
 */
package com.ralrarix.grocersvendor.models.deleteItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteItemData implements Parcelable {

    /**
     * Boxed Integer, so an absent "success" key stays null instead of defaulting to 0; writeValue
     * and readValue carry that null through a parcel.
     */
    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Reads fields in the same order writeToParcel writes them, success then message; changing the
     * order on only one side would assign values to the wrong fields.
     */
    protected DeleteItemData(Parcel in) {
        success = (Integer) in.readValue(Integer.class.getClassLoader());
        message = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * No-argument constructor that Gson can use to create an instance before filling its fields.
     */
    public DeleteItemData()  {

    }

    public static final Creator<DeleteItemData> CREATOR = new Creator<DeleteItemData>() {
        @Override
        public DeleteItemData createFromParcel(Parcel in) {
            return new DeleteItemData(in);
        }

        @Override
        public DeleteItemData[] newArray(int size) {
            return new DeleteItemData[size];
        }
    };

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeValue(message);
    }
}
