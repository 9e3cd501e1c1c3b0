/*
 * Gson fills email, about, website and contact_number as plain strings. Since website holds HTML,
 * it must be shown through an HTML-aware view, not as plain text.
 */
package com.ralrarix.grocersvendor.models.about;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Store contact details; website is HTML. */
public class Data {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("website")
    @Expose
    private String website;
    /**
     * contact_number is kept as text, so leading zeros or a plus sign survive.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;

    public String getEmail() {
        return email;
    }

    public String getAbout() {
        return about;
    }

    public String getWebsite() {
        return website;
    }

    public String getContactNumber() {
        return contactNumber;
    }
}
