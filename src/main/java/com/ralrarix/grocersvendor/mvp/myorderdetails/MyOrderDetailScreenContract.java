/*
 * Pairs the order-detail presenter's two requests, loading one order and cancelling one, with the
 * view callbacks that receive each reply or an error message.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import com.ralrarix.grocersvendor.models.CancelOrderResponse;
import com.ralrarix.grocersvendor.models.myorderdetail.OrderDetailResponce;

public interface MyOrderDetailScreenContract {

    interface Presenter {
        void myOrderInputList(String user_id,String order_id,String offset);
        /**
         * s is the id of the order to cancel; the presenter sends it as order_id.
         */
        void doOrderCancel(String s);
    }
    interface View {
        void showMyOrderListReponse(OrderDetailResponce responseBase);

        void showMyOrderListError(String message);

        void showCancelOrder(CancelOrderResponse responseBase);
    }
}
