/*
 * Wraps the validate_promocode reply. Gson steps into "responsedata", and the getter returns null
 * if that key was absent.
 */
package com.ralrarix.grocersvendor.models.promo_code;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** validate_promocode reply. */
public class PromoCodeResponse {

    @SerializedName("responsedata")
    @Expose
    private PromoCodeData responsedata;

    public PromoCodeData getResponsedata() {
        return responsedata;
    }
}
