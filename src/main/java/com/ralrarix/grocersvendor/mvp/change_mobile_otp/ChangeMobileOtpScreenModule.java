package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. It provides the view of the change mobile OTP screen.
 **/
@Module
public class ChangeMobileOtpScreenModule {

	private final ChangeMobileOtpScreenContract.View mView;

	/**
	 * Constructs a ChangeMobileOtpScreenModule with the given view.
	 *
	 * @param view View used by the ChangeMobileOtpScreenPresenter.
	 */
	public ChangeMobileOtpScreenModule(ChangeMobileOtpScreenContract.View view) {
		mView = view;
	}

	/**
	 * Scoped to CustomScope, so one component hands out the same view instance every time it is
	 * asked.
	 */
	@CustomScope
	@Provides
	ChangeMobileOtpScreenContract.View providesMainScreenContractView() {
		return mView;
	}



}
