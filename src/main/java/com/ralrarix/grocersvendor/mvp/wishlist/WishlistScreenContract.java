/*
 * Defines both sides of the wishlist screen. The Presenter takes request arguments as strings and
 * starts network calls, and the View receives each parsed response or an error text when a call
 * returns.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import com.ralrarix.grocersvendor.models.branchlist.BranchListResponseBase;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;
import com.ralrarix.grocersvendor.models.wishlist.WishlistResponseBase;

public interface WishlistScreenContract {

    /**
     * API call View which will get their data from Presenter side
     */
    interface View {
        void showBranchList(BranchListResponseBase responseBase);
        void showWishlist(WishlistResponseBase responseBase);
        void showAddToCartReponse(AddViewCartResponse responseBase);
        /**
         * Add-to-cart failures arrive here rather than at showError, so the screen can handle them
         * apart from other errors.
         */
        void showAddToCartError(String errorText);
        void showDeleteFromCartReponse(DeleteViewCartResponse responseBase);
        /**
         * Receives only failures of removing an item from the cart.
         */
        void showDeleteFromCartError(String errorText);
        /**
         * Receives the failure text of the branch list, wishlist, favourite and clear-cart calls.
         * The text can be null when the exception carries no message.
         */
        void showError(String errorText);
        void showFavUnfavResponse(FavUnfavResponse responseBase);
        /**
         * Receives the result of clearing the user's whole cart.
         */
        void showClearcart(DeleteItemResponse responseBase);
    }


    /**
     * API call Presenter which will bind request and send data view when response received
     */
    interface Presenter{
        void getBranchList(String vendorID);
        void getWishlist(String userId, String vendorId, String branchId);
        /**
         * Every value, including the quantity, is a string and is sent unchanged as a form field.
         */
        void addToCartUserWise(String  strQuntity, String  user_id,String  device_id,String  variantId,String branchId,String vendorId);
        void deleteFromCartUserWise(String product_id,String  strWeightID,String  user_id,String  device_id,String productWeightid,String vendorId);
        void getFavUnfavResponse(String userId, String productVarientId, String isFaourite,  String vendorId);
        void getClearCart(String userId, String deviceId);
    }

}
