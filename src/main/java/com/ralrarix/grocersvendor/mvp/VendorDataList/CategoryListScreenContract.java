/*
 * Pairs the category list screen's view and presenter: the presenter asks with a branch id and a
 * user id, and the view receives a VendorBrandResponse or an error message.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;

public interface CategoryListScreenContract {
    interface View {

        void showError(String errorMsg);
        void showVendorCategoryList(VendorBrandResponse serve);
    }

    interface Presenter {
        void getVenodrCategoryList(String branch_id, String userId);
    }
}
