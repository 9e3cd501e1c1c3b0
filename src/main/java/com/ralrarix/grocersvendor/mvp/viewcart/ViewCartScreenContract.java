/*
 * Pairs the cart screen's requests with their result callbacks. Each Presenter method sends one
 * network call and reports back through the View, with a success callback for its response model
 * and an error callback that takes the failure message. Several requests share one error callback,
 * so the View cannot tell them apart by the callback alone.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderMainModel;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.ViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;

/**
 * Contract of actions between View and Presenter
 */
public interface ViewCartScreenContract {
    /**
     * The presenter observes every request on the Android main thread, so these callbacks run
     * there and implementations may touch views directly.
     */
    interface View {
        void showError(String errorMessage);
        void showViewCartReponse(ViewCartResponse model);
        void showAddToCartReponse(AddViewCartResponse model);
        void showDeleteViewCartReponse(DeleteViewCartResponse model);
        void showClearCart(DeleteItemResponse deleteItemResponse);
        void showViewCartError(String errorMessage);
        void showAddToCartError(String errorMessage);
        void showAddressListWithOrderListReponse(ConfirmOrderMainModel userResponse);
        void showAddressError(String errorMessage);
        void showFavUnfavResponse(FavUnfavResponse data);
        void showDeleteCart(DeleteItemResponse model);
    }
    interface Presenter {
        void getViewCartListUserIDWise(String user_id, String mDeviceId, String offset, String vendor_id);
        void deleteViewCartItemUserIDWise(String weight_id, String product_id, String user_id, String device_id, String product_weight_id, String vendorId);
        /**
         * All arguments are plain strings, so their order matters: the quantity comes first and
         * the vendor id last.
         */
        void addToCartUserWise(String strQuntity, String user_id, String device_id, String variantId, String branchId, String vendor_id);
        void addClearCart(String user_id, String device_id);
        void deleteItemCart(String id);
        void getAddressWithOrderList(String strUserID, String deviceId);
        void getFavUnfavResponse(String userId, String productVarientId, String isFavourite, String vendor_id);

    }
}
