/*
 * Pairs a branch request that takes no arguments with a view that receives either a BranchResponse
 * or an error message.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import com.ralrarix.grocersvendor.models.branch.BranchResponse;

public interface BranchScreenContract {

    interface Presenter
    {
        void getBranch(  );
    }

    interface View
    {
        void showBranchResponse(BranchResponse ResponseBase);
        void showError(String message);
    }

}
