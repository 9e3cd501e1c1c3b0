/*
 * Defines the two-way contract for the OTP screen: the presenter sends or verifies an OTP, and
 * each result or failure comes back to the screen through the View callbacks.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import com.ralrarix.grocersvendor.models.login.LoginResponse;
import com.ralrarix.grocersvendor.models.send_otp.SendOtpResponse;

public interface ChangeMobileOtpVerifyScreenContract {
    interface View {

        void showSendOtpReponse(SendOtpResponse responseBase);

        void showError(String error);

        void showChangeMobileOtpReponse(LoginResponse responseBase);
    }

    interface Presenter {
        void sendOtpLogin(String countryCode, String mobile);

        void verifyOtp(String countryCode, String mobile,String otp, String androidId, String loginType, String token, String deviceType);
    }
}
