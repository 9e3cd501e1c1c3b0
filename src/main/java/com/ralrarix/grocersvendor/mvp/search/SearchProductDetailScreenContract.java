/*
 * Defines the search screen's contract. The presenter runs a product-name search keyed either by
 * user or by device, and the view receives either the product list response or an error message.
 */
package com.ralrarix.grocersvendor.mvp.search;

import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;

public interface SearchProductDetailScreenContract {

    interface View {

        void showError(String errorMessage);

        void showProductDetailsReponse(PoductListResponse responseBase);

    }

    interface Presenter {
        void doSearchProductListUserIDWise(String product_name, String user_id, String branch_id, String device_id);

        void doSearchProductListDeviceIDWise(String product_name, String device_id, String userId, String branch_id);

    }
}
