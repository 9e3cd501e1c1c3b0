/*
 * Defines both sides of the change-mobile screen: the presenter takes a user id, a country code
 * and a phone, and the view gets back either a ChangeMobileResponse or an error text.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;

public interface ChangeMobileScreenContract {

    interface View {
        void showChangeMobileReponse(ChangeMobileResponse response);

        void showError(String error);

    }

    interface Presenter {
        void changeMobile(String user_id, String country_code, String phone);
    }
}
