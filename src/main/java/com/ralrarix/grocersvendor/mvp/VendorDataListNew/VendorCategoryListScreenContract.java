/*
 * Defines the two-way contract between the vendor category screen and its presenter. The presenter
 * starts category and promotion requests, and for each request the view receives either the parsed
 * response or an error message.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import com.ralrarix.grocersvendor.models.VendorBrandList.VendorBrandResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;

public interface VendorCategoryListScreenContract {
    interface View{
        void showVendorCategoryList(VendorBrandResponse vendorBrandResponse);
        void showError(String error);
        void showPromotionReponse(PromotionResponse responseBase);
        void showPromotionError(String error);

    }



    interface Presenter{
        void getVendorCategoryList(String id,String userId);
        void getPromotionList(String id,String userId,String deviceId,String flag,String vendorId);

    }
}
