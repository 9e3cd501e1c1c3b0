/*
 * Maps the check_branch reply straight from the top-level JSON object, with no wrapper key. Gson
 * fills each field from its serialized key. The three counts are primitive ints and fall back to 0
 * when missing, while success, vendorId and branchId are strings that stay null.
 */
package com.ralrarix.grocersvendor.models.branch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * check_branch reply, read at the top level: the vendor and how many stores, categories and
 * subcategories it has.
 */
public class BranchResponse {

    /**
     * success is declared as a String here, so callers compare text rather than numbers.
     */
    @SerializedName("success")
    @Expose
    private String success;
    @SerializedName("vendor_count")
    @Expose
    private int vendorCount;
    @SerializedName("category_count")
    @Expose
    private int categoryCount;
    @SerializedName("subcategory_count")
    @Expose
    private int subcategoryCount;
    @SerializedName("vendor_id")
    @Expose
    private String vendorId;
    @SerializedName("branch_id")
    @Expose
    private String branchId;

    public String getSuccess() {
        return success;
    }

    public int getVendorCount() {
        return vendorCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getSubcategoryCount() {
        return subcategoryCount;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getBranchId() {
        return branchId;
    }
}
