/*
 * Gson reads the category entry's fields: id, name, image, total_product and category_id are all
 * strings, and a missing key leaves its field null.
 */
package com.ralrarix.grocersvendor.models.VendorBrandList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One category of a store. */
public class VendorListData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("total_product")
    @Expose
    private String total_product;
    /**
     * category_id is a separate key from id. The class keeps both exactly as given and does not
     * relate them.
     */
    @SerializedName("category_id")
    @Expose
    private String category_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTotal_product() {
        return total_product;
    }

    public String getCategory_id() {
        return category_id;
    }
}
