/*
 * Pairs the logout screen's view callbacks with the presenter requests that trigger them; each
 * request reports back through its own show method or through showError.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import com.ralrarix.grocersvendor.models.app_update.AppUpdateResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.feedback_model.FeedbackResponse;

public interface LogoutScreenContract {

    interface View {

        void showLogoutResponse(DeleteItemResponse logoutResponse);

        void showAppUpdateResponse(AppUpdateResponse body);

        void showAddFeedbackResponse(FeedbackResponse body);

        /**
         * Receives the failure's message text as is, which can be null for exceptions created
         * without a message.
         */
        void showError(String message);
    }

    interface Presenter {

        void addClearCart(String userId,String deviceId);
        void doAppUpdate(String vendorId);
        void addFeedback(String userId,String isLike,String vendorId);
    }
}
