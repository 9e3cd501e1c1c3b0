/*
 * In this inner body, success is an int, 0 when absent, and data is a single Data object holding
 * the store's details.
 */
package com.ralrarix.grocersvendor.models.about;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** about_us body. */
public class AboutData {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private Data data;

    public int getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }
}
