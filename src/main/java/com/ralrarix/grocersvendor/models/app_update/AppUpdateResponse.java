/*
 * Maps the appDetails reply through two nested levels. responsedata carries a success code and
 * data, and data holds the version code and the download link. Callers reach the version through
 * getResponsedata().getData(), and either step may be null if its key is missing.
 */
package com.ralrarix.grocersvendor.models.app_update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * appDetails reply: the vendor's current app version and where to get it.
 */
public class AppUpdateResponse {
    @SerializedName("responsedata")
    @Expose
    private Responsedata responsedata;

    public Responsedata getResponsedata() {
        return responsedata;
    }

    public static class Responsedata {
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

    public static class Data {
        /**
         * versionCode is a primitive int, so a reply without version_code reads as version 0.
         */
        @SerializedName("version_code")
        @Expose
        private int versionCode;
        @SerializedName("app_url")
        @Expose
        private String appUrl;

        public int getVersionCode() {
            return versionCode;
        }

        public String getAppUrl() {
            return appUrl;
        }
    }
}
