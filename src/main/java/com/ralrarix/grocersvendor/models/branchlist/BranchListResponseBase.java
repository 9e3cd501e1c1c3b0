/*
 * Gson wrapper that binds the JSON key "responsedata" to a branch-list payload; getResponsedata
 * returns whatever Gson set, which is null if the key was absent.
 */
package com.ralrarix.grocersvendor.models.branchlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BranchListResponseBase {

        @SerializedName("responsedata")
        @Expose
        private BranchListResponse responsedata;

        public BranchListResponse getResponsedata() {
            return responsedata;
        }

        public void setResponsedata(BranchListResponse responsedata) {
            this.responsedata = responsedata;
        }
}
