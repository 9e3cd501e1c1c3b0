/*
 * Models a product as Gson builds it from a product list or detail reply. It holds scalar fields
 * and two nested lists, product_weight of ProductWeight and product_image of ProductImage. Besides
 * the parsed data it carries two unannotated ints that change only through their setters. It also
 * has one static list that every instance shares.
 */
package com.ralrarix.grocersvendor.models.productlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralrarix.grocersvendor.models.productlist_new.ProductWeight;

import java.util.List;

/** A product and its variants; selectedWeight and lastPos are screen state. */
public class ProductDetails {

    /** Last search result list, kept for the search screen. */
    private static List<ProductDetails> videoSearchListModels;

    /**
     * Stores the given list reference itself and replaces any earlier one. Because the field is
     * static, the last call wins for the whole process, not for one product.
     */
    public static void setVideoSearchListModels(List<ProductDetails> list) {
        videoSearchListModels = list;
    }

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("whatsapp_flag")
    @Expose
    private String whatsappFlag;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("about")
    @Expose
    private String about;
    @SerializedName("content")
    @Expose
    private String content;
    /**
     * Null if the key is absent and possibly empty. Code that indexes into it should check for
     * both.
     */
    @SerializedName("product_weight")
    @Expose
    private List<ProductWeight> productWeight;
    @SerializedName("product_image")
    @Expose
    private List<ProductImage> productImage;
    private int selectedWeight;
    private int lastPos;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getStatus() {
        return status;
    }

    public String getWhatsappFlag() {
        return whatsappFlag;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAbout() {
        return about;
    }

    public String getContent() {
        return content;
    }

    public List<ProductWeight> getProductWeight() {
        return productWeight;
    }

    /**
     * Replaces the variant list reference, and later getProductWeight calls return the new list.
     * It is the only setter that touches parsed data.
     */
    public void setProductWeight(List<ProductWeight> productWeight) {
        this.productWeight = productWeight;
    }

    public List<ProductImage> getProductImage() {
        return productImage;
    }

    public int getSelectedWeight() {
        return selectedWeight;
    }

    public void setSelectedWeight(int selectedWeight) {
        this.selectedWeight = selectedWeight;
    }

    public int getLastPos() {
        return lastPos;
    }

    public void setLastPos(int lastPos) {
        this.lastPos = lastPos;
    }
}
