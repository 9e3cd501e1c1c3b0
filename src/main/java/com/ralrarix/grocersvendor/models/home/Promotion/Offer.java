/*
 * Carries one offer tile. Gson fills it from offer_list entries, and its Parcelable methods let it
 * be written into a Parcel and rebuilt. writeToParcel and the Parcel constructor move the eight
 * strings in the same order, and CREATOR connects that constructor to the framework. A new field
 * must be added to both methods at the same position.
 */
package com.ralrarix.grocersvendor.models.home.Promotion;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An offer tile; passed to OfferListFragment in a Bundle. */
public class Offer implements Parcelable {

    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("offer_title")
    @Expose
    private String offerTitle;
    /**
     * offerPercent stays text as sent, so any display or arithmetic starts from the string, which
     * is null when the key is missing.
     */
    @SerializedName("offer_percent")
    @Expose
    private String offerPercent;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("product_varient_id")
    @Expose
    private String productVarientId;
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("branch_id")
    @Expose
    private String branchId;

    public Offer() {
    }

    /**
     * Reads in writeToParcel's order. Reordering either side would shift values, so that, for
     * example, the image could come back as the title.
     */
    protected Offer(Parcel in) {
        image = in.readString();
        offerTitle = in.readString();
        offerPercent = in.readString();
        type = in.readString();
        id = in.readString();
        productVarientId = in.readString();
        productId = in.readString();
        branchId = in.readString();
    }

    /**
     * Android finds this public static CREATOR to unparcel single Offer objects and Offer arrays.
     */
    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferPercent() {
        return offerPercent;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getProductVarientId() {
        return productVarientId;
    }

    public String getProductId() {
        return productId;
    }

    public String getBranchId() {
        return branchId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(offerTitle);
        dest.writeString(offerPercent);
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(productVarientId);
        dest.writeString(productId);
        dest.writeString(branchId);
    }
}
