/*
 * Holds the wishlist body: an int success code, which reads as 0 when its key is absent, and the
 * entries, which are null when "data" is missing.
 */
package com.ralrarix.grocersvendor.models.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** wishlist body. */
public class WishlistResponseData {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<WishlistData> data;

    public int getSuccess() {
        return success;
    }

    public List<WishlistData> getData() {
        return data;
    }
}
