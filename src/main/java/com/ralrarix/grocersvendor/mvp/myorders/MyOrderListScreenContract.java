/*
 * Links the order-list presenter's single load request to the two view callbacks for a reply or an
 * error message.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import com.ralrarix.grocersvendor.models.myorder.MyOrderListResponse;

public interface MyOrderListScreenContract {

    interface Presenter {
        void myOrderInputList(String user_id,String order_status,String offset);
    }
    interface View {
        void showMyOrderListReponse(MyOrderListResponse responseBase);

        void showMyOrderListError(String message);
    }
}
