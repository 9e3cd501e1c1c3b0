/*
 * Parses the active_branch_list reply into a numeric success code and the stores, each a
 * BranchListData with an id and a name. data is null if the key is missing.
 */
package com.ralrarix.grocersvendor.models.branchlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** active_branch_list body. */
public class BranchListResponse {

    @SerializedName("success")
    @Expose
    private int success;
    @SerializedName("data")
    @Expose
    private List<BranchListData> data;

    public int getSuccess() {
        return success;
    }

    public List<BranchListData> getData() {
        return data;
    }
}
