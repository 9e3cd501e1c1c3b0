/*
 * Only the responsedata object is mapped; getResponsedata returns null when the reply lacks it.
 */
package com.ralrarix.grocersvendor.models.about;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** about_us reply. */
public class AboutResponse {

    @SerializedName("responsedata")
    @Expose
    private AboutData responsedata;

    public AboutData getResponsedata() {
        return responsedata;
    }
}
