/*
 * Pairs a login screen's View with its Presenter: the Presenter takes a password login, a social
 * login or a change of mobile number, and the View is handed either the resulting LoginResponse or
 * an error message.
 */
package com.ralrarix.grocersvendor.mvp.login;

import com.ralrarix.grocersvendor.models.login.LoginResponse;

public interface LoginScreenContract {

    interface View {

        void showError(String errorMessage);

        void showLoginReponse(LoginResponse loginResponse);

    }

    interface Presenter {
        void loginUser(String userEmail, String password, String loginType, String deviceId,
                       String deviceType, String deviceToken, String vendorId);

        void socialLogin(String fnm, String lnm, String email, String phone, String loginType, String deviceId,
                         String deviceType, String deviceToken, String fbToken, String gmailToken, String password,
                         String vendorId);

        void changeMobile(String userId, String countryCode, String mobile);
    }

}
