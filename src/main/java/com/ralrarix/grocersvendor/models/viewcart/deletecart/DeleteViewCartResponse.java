/*
 * Wraps the cart-deletion reply: Gson reads the top-level "responsedata" object into a
 * DeleteViewCart, which stays null when that key is absent from the JSON.
 */
package com.ralrarix.grocersvendor.models.viewcart.deletecart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteViewCartResponse {
    @SerializedName("responsedata")
    @Expose
    private DeleteViewCart responsedata;

    public DeleteViewCart getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(DeleteViewCart responsedata) {
        this.responsedata = responsedata;
    }

}
