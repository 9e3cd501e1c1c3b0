/*
 * Gson wrapper binding the JSON key "responsedata" to a DeleteUserData payload; it stays null if
 * the key is missing, and no checks or parsing happen here.
 */
package com.ralrarix.grocersvendor.models.deleteUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteUserResponse {

        @SerializedName("responsedata")
        @Expose
        private DeleteUserData responsedata;

        public DeleteUserData getResponsedata() {
                return responsedata;
            }

        public void setResponsedata(DeleteUserData responsedata) {
                this.responsedata = responsedata;
            }

}
