/*
 * Pairs the mobile login view's callbacks with its single presenter request, changeMobile, whose
 * response or error message comes back through them.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import com.ralrarix.grocersvendor.models.send_otp.SendOtpResponse;

public interface LoginMobileScreenContract {

    interface View{

        void showLoginReponse(SendOtpResponse sendOtpResponse);

        void showError(String message);
    }

    interface Presenter {

        void changeMobile(String countryCode,String mobile);
    }
}
