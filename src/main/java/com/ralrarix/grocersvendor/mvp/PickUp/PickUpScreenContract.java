/*
 * Defines both sides of the pick-up screen: the presenter sends an order id, and the view receives
 * either an error message or the response model.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import com.ralrarix.grocersvendor.models.PickUp.PickUpResponseModel;

public interface PickUpScreenContract {
    interface View {

        void showError(String errorMsg);

        void showPickUpResponse(PickUpResponseModel serve);
    }

    interface Presenter {
        void getPickupData(String orderId);
    }
}
