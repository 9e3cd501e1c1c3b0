/*
 * Only responsedata is mapped. Gson skips other root keys, and getResponsedata returns null when
 * the reply lacks that object.
 */
package com.ralrarix.grocersvendor.models.OfferProductList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** get_offer_varient_listing reply. */
public class OfferProductListResponse {

    @SerializedName("responsedata")
    @Expose
    private OfferProductListData responsedata;

    public OfferProductListData getResponsedata() {
        return responsedata;
    }
}
