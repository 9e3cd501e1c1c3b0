package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import com.ralrarix.grocersvendor.models.change_mobile.ChangeMobileResponse;
import com.ralrarix.grocersvendor.models.login.LoginResponseList;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ChangeMobileOtpScreenContract {

	/**
	 * This is implemented by the view. The presenter delivers its results
	 * through this interface.
	 */
	interface View {

		/**
		 * Receives the OTP verification result, which is typed as a login response.
		 */
		void showVerifyOtpResponse(LoginResponseList productsList);

		/**
		 * Receives the throwable's message when either request fails.
		 */
		void showError(String message);

		void showChangeMobileReponse(ChangeMobileResponse productsList);
	}

	/**
	 * This is implemented by the ChangeMobileOtpScreenPresenter. The view starts its requests
	 * through this interface.
	 */
	interface Presenter {

		/**
		 * Callers do not pass the vendor id; the presenter adds it before sending.
		 */
		void changeMobileOtp(String user_id, String countryCode, String phone, String otp, String device_id);

		void changeMobile(String user_id, String countryCode, String phone);

	}
}
