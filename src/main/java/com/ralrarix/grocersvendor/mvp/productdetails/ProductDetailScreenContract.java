/*
 * Contract between the product detail screen and its presenter. The Presenter starts network
 * requests for cart changes, product details, clearing the cart and favouriting. The View receives
 * each request's result or error message. In the shown presenter, add and delete cart failures use
 * their own error callbacks, while details, clear cart and favourite failures all go to showError,
 * so that method must cope with any of those three calls.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.favunfav.FavUnfavResponse;
import com.ralrarix.grocersvendor.models.productdetails.ProductDetailsResponse;
import com.ralrarix.grocersvendor.models.viewcart.addviewcart.AddViewCartResponse;
import com.ralrarix.grocersvendor.models.viewcart.deletecart.DeleteViewCartResponse;

public interface ProductDetailScreenContract {

    /**
     * The presenter calls these methods on the Android main thread.
     */
    interface View{

        /**
         * cause is a Throwable's message and may be null.
         */
        void showError(String cause);

        void showAddToCartError(String cause);

        void showAddToCartReponse(AddViewCartResponse responseBase);

        void showDeleteFromCartError(String cause);

        void showDeleteFromCartReponse(DeleteViewCartResponse responseBase);

        void showProductDetailsFragment(ProductDetailsResponse responseBase);

        void showClearCart(DeleteItemResponse clearCartResponse);

        void showFavUnfavResponse(FavUnfavResponse favUnfavResponse);

    }
    /**
     * Every method returns at once; its outcome arrives later through the matching View callback.
     */
    interface  Presenter {

        void addToCartUserWise( String product_id, String strWeightID, String user_id, String device_id, String product_weight_id, String branch_id);

        void deleteFromCartUserWise(String product_id, String strWeightID,String user_id, String device_id, String product_weight_id, String branch_id);

        void getProductDetails( String productId, String userId, String deviceId, String branchId, String categoryId);

        void getClearCart( String userId, String deviceId);

        /**
         * isFaourite is sent to the server as text, so the caller chooses its format.
         */
        void getFavUnfavResponse( String userId, String productVarientId, String isFaourite, String branchId);

    }
}
