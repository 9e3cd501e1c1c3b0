/*
 * Parses banner_promotion_list into a string success value plus two independent lists: offer_list
 * becomes Offer tiles and data becomes Promotion banners. Either list is null when its key is
 * missing.
 */
package com.ralrarix.grocersvendor.models.home.Promotion;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** banner_promotion_list body: offer tiles and banners. */
public class PromotionList {

    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("offer_list")
    @Expose
    private List<Offer> offerList;
    @SerializedName("data")
    @Expose
    private List<Promotion> data;

    public String getSuccess() {
        return success;
    }

    public List<Offer> getOfferList() {
        return offerList;
    }

    public List<Promotion> getData() {
        return data;
    }
}
