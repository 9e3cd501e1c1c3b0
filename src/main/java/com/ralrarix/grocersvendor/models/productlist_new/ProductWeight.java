/*
 * Gson builds one product variant. Ids, unit, package name, prices, discount and stock arrive as
 * Strings, alongside one image string, a list of VariantImage, a favourite flag and a share URL.
 * Only quantity and the unannotated selected flag can be changed after parsing.
 */
package com.ralrarix.grocersvendor.models.productlist_new;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A product variant; numbers are strings, selected is screen state. */
public class ProductWeight {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("weight_id")
    @Expose
    private String weightId;
    @SerializedName("unit")
    @Expose
    private String unit;
    @SerializedName("package_name")
    @Expose
    private String packageName;
    /**
     * The actual price, discount price and discount percentage are all Strings, so parse them
     * before computing a saving. For example, "100" and "80" give a difference of 20 only after
     * conversion.
     */
    @SerializedName("actual_price")
    @Expose
    private String actualPrice;
    @SerializedName("discount_price")
    @Expose
    private String discountPrice;
    @SerializedName("discount_per")
    @Expose
    private String discountPer;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * Two stock keys are kept side by side, "avialable_qunity" and "avail_quantity", each with its
     * own getter. The misspelled key has to stay exactly as written or Gson stops filling it.
     */
    @SerializedName("avialable_qunity")
    @Expose
    private String avialableQunity;
    @SerializedName("avail_quantity")
    @Expose
    private String avail_quantity;
    /**
     * A single image string, separate from the variant_images list below. Either one can be absent
     * independently of the other.
     */
    @SerializedName("variant_image")
    @Expose
    private String variant_image;
    @SerializedName("is_favourite")
    @Expose
    private String isFavourite;
    @SerializedName("whatsapp_share_url")
    @Expose
    private String whatsappShareUrl;
    @SerializedName("variant_images")
    @Expose
    private List<VariantImage> variantImages;
    /**
     * Unannotated, so it starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getWeightId() {
        return weightId;
    }

    public String getUnit() {
        return unit;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getDiscountPer() {
        return discountPer;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Lets a screen change this variant's quantity locally without a new reply. Other fields have
     * no setter.
     */
    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getAvialableQunity() {
        return avialableQunity;
    }

    public String getAvail_quantity() {
        return avail_quantity;
    }

    public String getVariant_image() {
        return variant_image;
    }

    public String getIsFavourite() {
        return isFavourite;
    }

    public String getWhatsappShareUrl() {
        return whatsappShareUrl;
    }

    public List<VariantImage> getVariantImages() {
        return variantImages;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
