package com.ralrarix.grocersvendor.mvp.changepassword;

import com.ralrarix.grocersvendor.models.register.ResponseBase;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface ChangePasswordScreenContract {

	/**
	 * This is implemented by the view. The presenter delivers its results
	 * through this interface.
	 */
	interface View {

		/**
		 * Receives the server's reply to the password change.
		 */
		void showChangePasswordReponse(ResponseBase listBase);

		void showError(String message);

	}

	/**
	 * This is implemented by the ChangePasswordScreenPresenter. The view starts its requests
	 * through this interface.
	 */
	interface Presenter {

		/**
		 * Callers do not pass the vendor id; the presenter adds it before sending.
		 */
		void getChangePasswordList(String email, String strOldPass, String strNewPass, String userId);

	}
}
