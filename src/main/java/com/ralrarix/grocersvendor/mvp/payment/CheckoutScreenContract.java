/*
 * Defines the checkout screen contract: the presenter places the order, loads time slots,
 * validates a promo code, and reserves or releases stock, and the View receives each result.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import com.ralrarix.grocersvendor.models.promo_code.PromoCodeResponse;
import com.ralrarix.grocersvendor.models.register.ResponseBase;
import com.ralrarix.grocersvendor.models.reserveQtyResponse.ReservQtyResponse;
import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;

public interface CheckoutScreenContract {
    interface View {
        void showCheckoutError(String error);

        void showCheckoutReponse(ResponseBase responseBase);

        void showTimeSlotReponse(TimeSlotResponse timeSlotResponse);

        /**
         * Promo code failures get their own callback, while a failure of any other request goes
         * through showCheckoutError.
         */
        void showPromocodeErrorResponse(String error);

        void showPromocodeReponse(PromoCodeResponse promoCodeResponse);

        /**
         * Both stock callbacks receive the same response type, so the choice of callback is what
         * tells the View which request it answers.
         */
        void unreserveQty(ReservQtyResponse responseBase);

        void checkReseveQty(ReservQtyResponse responseBase);
    }

    interface Presenter {


        void checkoutInputList(String user_id, String user_address_id, String payment_type, String time_slot_id, String device_id, String vendor_id, String order_note, String paymentMethod, String txnId, String isSelfPickup, String deliveryDate, String gstNumber, String refundTransactionId, String promocode);

        void getTimeSlotList(String vendor_id);

        void getValidatePromocode(String userId, String vendorId, String promocode);

        void unreserveQty(String userId);

        void checkReseveQty(String userId);

    }
}
