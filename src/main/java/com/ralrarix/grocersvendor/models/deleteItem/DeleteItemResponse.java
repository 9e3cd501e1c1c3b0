/*
 * Wraps a DeleteItemData under "responsedata" for Gson, and implements Parcelable so the whole
 * reply, nested payload included, can cross Android component boundaries.
 */
package com.ralrarix.grocersvendor.models.deleteItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteItemResponse implements Parcelable {

        @SerializedName("responsedata")
        @Expose
        private DeleteItemData responsedata;

        /**
         * readValue uses DeleteItemData's class loader to find that class and its CREATOR,
         * matching what writeToParcel stored through writeValue.
         */
        protected DeleteItemResponse(Parcel in) {
                responsedata = (DeleteItemData)
                        in.readValue(DeleteItemData.class.getClassLoader());
    }

        public DeleteItemResponse()  {

        }

    public static final Creator<DeleteItemResponse> CREATOR = new Creator<DeleteItemResponse>() {
                @Override
                public DeleteItemResponse createFromParcel(Parcel in) {
                    return new DeleteItemResponse(in);
                }

                @Override
                public DeleteItemResponse[] newArray(int size) {
                    return new DeleteItemResponse[size];
                }
            };

        public DeleteItemData getResponsedata() {
        return responsedata;
    }

        public void setResponsedata(DeleteItemData responsedata) {
        this.responsedata = responsedata;
    }

        @Override
        public int describeContents() {
        return 0;
    }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag and, for a Parcelable, its class name before its contents,
        // which lets the constructor rebuild it; a null responsedata is written as a null tag.
        dest.writeValue(responsedata);
    }
    }
