/*
 * Pairs the offer product list screen callbacks with the presenter requests that trigger them.
 * Listing offer products and clearing the cart report failures through showError. Adding and
 * deleting cart items have their own error callbacks, so the screen can handle cart failures apart
 * from list failures.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import com.ralrarix.grocersvendor.models.OfferProductList.OfferProductListResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface OfferProductListScreenContract {

    /**
     * The presenter calls every method here on the Android main thread.
     */
    interface View {
        void showError(String message);

        /**
         * Called when deleteFromCartUserWise fails, never showError.
         */
        void showDeleteFromCartError(String message);
        void showDeleteFromCartReponse(DeleteViewCartResponse responseBase);


        /**
         * Called when addToCartUserWise fails, instead of showError.
         */
        void showAddToCartError(String message);
        void showAddToCartReponse(AddViewCartResponse responseBase);

        void showOfferProductList(OfferProductListResponse responseBase);

        /**
         * Receives the result of getClearCart.
         */
        void showClearcart(DeleteItemResponse responseBase);

    }


    /**
     * Every argument is a String and is sent unchanged as a form field.
     */
    interface Presenter {
        void getOfferProductList(String offer_id, String user_id, String device_id);

        void getClearCart(String user_id, String device_id);

        /**
         * The presenter sends variantId as the product_weight_id form field and passes the other
         * values under their own names.
         */
        void addToCartUserWise(String strQuntity, String user_id, String device_id, String variantId, String branchId, String vendorId);

        /**
         * The presenter passes these six values and then Constans.VENDOR_ID to the service, in
         * that order.
         */
        void deleteFromCartUserWise(String product_id, String strWeightID, String user_id, String device_id, String productWeightid, String vendorId);
    }
}
