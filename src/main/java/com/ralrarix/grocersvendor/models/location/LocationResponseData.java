/*
 * Despite its name, this type is the outer wrapper: Gson binds its "responsedata" key to a
 * LocationResponseList, which holds the actual payload.
 */
package com.ralrarix.grocersvendor.models.location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationResponseData {

        @SerializedName("responsedata")
        @Expose
        private LocationResponseList responsedata;

        public LocationResponseList getResponsedata() {
            return responsedata;
        }

        public void setResponsedata(LocationResponseList responsedata) {
            this.responsedata = responsedata;
        }
    }
