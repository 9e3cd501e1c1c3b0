/*
 * Gson wrapper that binds "responsedata" to a CategoryList payload; the getter returns whatever
 * Gson set, including null.
 */
package com.ralrarix.grocersvendor.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryResponse {

        @SerializedName("responsedata")
        @Expose
        private CategoryList responsedata;

        public CategoryList getResponsedata() {
            return responsedata;
        }

        public void setResponsedata(CategoryList responsedata) {
            this.responsedata = responsedata;
        }

    }
