/*
 * Maps the account object found under user_data. Every field is a String as Gson reads it, with
 * null for any key the reply leaves out. The class has only getters, so an instance is read-only
 * once parsed.
 */
package com.ralrarix.grocersvendor.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account as the server sends it with logins and catalogue replies.
 */
public class UserData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("fname")
    @Expose
    private String fname;
    @SerializedName("lname")
    @Expose
    private String lname;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    /**
     * mobile_verify is a String, so Gson keeps a JSON number such as 1 as the text "1".
     */
    @SerializedName("mobile_verify")
    @Expose
    private String mobileVerify;
    /**
     * cart_item, notification_status and login_type are all text as sent, so any numeric use needs
     * parsing and a null check first.
     */
    @SerializedName("cart_item")
    @Expose
    private String cart_item;
    @SerializedName("notification_status")
    @Expose
    private String notification_status;
    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("user_gst_number")
    @Expose
    private String user_gst_number;
    /**
     * The key is the single word profileimage, unlike the snake_case keys above it.
     */
    @SerializedName("profileimage")
    @Expose
    private String profileimage;

    public String getId() {
        return id;
    }

    public String getFname() {
        return fname;
    }

    public String getLname() {
        return lname;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getMobileVerify() {
        return mobileVerify;
    }

    public String getCart_item() {
        return cart_item;
    }

    public String getNotification_status() {
        return notification_status;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getUser_gst_number() {
        return user_gst_number;
    }

    public String getProfileimage() {
        return profileimage;
    }
}
