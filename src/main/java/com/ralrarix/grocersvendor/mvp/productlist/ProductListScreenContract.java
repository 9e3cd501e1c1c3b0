/*
 * Defines the two sides of the product-list screen. Presenter methods start network requests from
 * plain string arguments, and View methods receive either the parsed response or an error message.
 * In ProductListScreenPresenter, add-to-cart, delete-from-cart and promotion failures each go to
 * their own error callback, while every other request reports through showError.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.models.BrandList.SubCategoryResponse;
import com.ralrarix.grocersvendor.models.Filters.FilterMainResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.home.Promotion.PromotionResponse;
import com.ralrarix.grocersvendor.models.productlist.PoductListResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;

public interface ProductListScreenContract {

    interface View {

        /**
         * The message comes from Throwable.getMessage(), so it may be null.
         */
        void showError(String errorMessage);

        void showProductListReponse(PoductListResponse user);

        void showFilterResponse(FilterMainResponse user);

        void showClearcart(DeleteItemResponse user);

        /**
         * Called instead of showError only when an add-to-cart request fails.
         */
        void showAddToCartError(String errorMessage);

        void showAddToCartReponse(AddViewCartResponse user);

        void showDeleteFromCartError(String errorMessage);

        void showDeleteFromCartReponse(DeleteViewCartResponse user);

        void showSubCategoryList(SubCategoryResponse user);

        void showPromotionError(String errorMessage);

        void showPromotionReponse(PromotionResponse user);
    }

    interface Presenter {

        void getProductListUserWise(String strCategoryID, String user_id, String device_id, String strOffset, String subcategoryId, String branchId, String branch_default);

        /**
         * The argument order here puts filterValue before strOffset; the presenter reorders them
         * to match the service's offset-then-filter_search fields.
         */
        void getProductListFiltered(String priceid, String brandid, String discountid, String catid, String branchId, String filterValue, String strOffset, String subcategoryId, String userId, String deviceId, String brandDefault);

        void getFilter(String category_id, String branch_id, String vendorId);

        void getClearCart(String userId, String deviceId);

        void addToCartUserWise(String strQuntity, String user_id, String device_id, String variant_id, String branch_id, String vendorId);

        void getSubCategoryList(String category_id, String branch_id);

        /**
         * cart_id is sent to the server as the product_id form field.
         */
        void deleteFromCartUserWise(String cart_id, String weight_id, String user_id, String device_id, String product_weight_id, String vendorId);

        void getPromotionList(String userId, String deviceId, String flag, String vendorId);
    }

}
