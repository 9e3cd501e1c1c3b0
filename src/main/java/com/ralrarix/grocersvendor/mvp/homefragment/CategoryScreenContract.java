/*
 * Pairs the two requests a category presenter accepts with the view callbacks that report them,
 * one success and one error callback for each request.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import com.ralrarix.grocersvendor.models.VendorList.VendorListResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;

public interface CategoryScreenContract {
    interface Presenter {
        /**
         * The implementation sends these four values, in order, as the latitude, longitude,
         * user_id and vendor_id form fields.
         */
        void getVendorList(String Id, String userId, String flagValue, String vendorId);
        void getPromotionList(String userId, String languageId, String flagValue, String VendorId);
    }

    interface View {
        void showCategoryReponse(VendorListResponse response);
        void showError(String erroMessage);
        void showPromotionReponse(PromotionResponse response);
        void showPromotionError(String errorMessage);
    }
}
