/*
 * Gson maps the "image" key of each entry in a variant's variant_images list to this read-only
 * field.
 */
package com.ralrarix.grocersvendor.models.productlist_new;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One image of a product variant. */
public class VariantImage {

    @SerializedName("image")
    @Expose
    private String image;

    public String getImage() {
        return image;
    }
}
