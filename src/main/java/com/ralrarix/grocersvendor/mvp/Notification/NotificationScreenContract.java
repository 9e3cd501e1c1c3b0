/*
 * Pairs the settings-screen view callbacks with the presenter requests that trigger them.
 * getNotificationStatus answers through showNotificationResponse, doUserDelete answers through
 * doDeleteUserReponse, and a failure of either goes to showError.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import com.ralrarix.grocersvendor.models.NotificationResponse;
import com.ralrarix.grocersvendor.models.deleteUser.DeleteUserResponse;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface NotificationScreenContract {

    /**
     * The presenter calls these on the Android main thread.
     */
    interface View {
        void showError(String message);

        void doDeleteUserReponse(DeleteUserResponse responseBase);

        void showNotificationResponse(NotificationResponse responseBase);
    }


    interface Presenter {
        void getNotificationStatus(String user_id, String status);

        void doUserDelete(String user_id);

    }
}
