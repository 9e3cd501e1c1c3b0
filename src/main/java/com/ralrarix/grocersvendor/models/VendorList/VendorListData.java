/*
 * Gson reads the store entry. id, name, image and total_products are strings, while category_count
 * and subcategory_count are ints, so an absent count reads as 0, not null.
 */
package com.ralrarix.grocersvendor.models.VendorList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One store (branch) in the vendor list. */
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
    @SerializedName("total_products")
    @Expose
    private String totalProducts;
    /**
     * Gson parses these counts as ints, so a JSON value with a fraction or outside the int range
     * makes the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("category_count")
    @Expose
    private int categoryCount;
    @SerializedName("subcategory_count")
    @Expose
    private int subcategoryCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTotalProducts() {
        return totalProducts;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getSubcategoryCount() {
        return subcategoryCount;
    }
}
