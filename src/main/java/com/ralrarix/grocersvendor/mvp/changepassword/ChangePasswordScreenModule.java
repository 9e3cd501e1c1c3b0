package com.ralrarix.grocersvendor.mvp.changepassword;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

/**
 * This is a Dagger module. It provides the view of the change password screen.
 **/
@Module
public class ChangePasswordScreenModule {

	private final ChangePasswordScreenContract.View mView;

	/**
	 * Constructs a ChangePasswordScreenModule with the given view.
	 *
	 * @param view View used by the ChangePasswordScreenPresenter.
	 */
	public ChangePasswordScreenModule(ChangePasswordScreenContract.View view) {
		mView = view;
	}

	/**
	 * Scoped to CustomScope, so one component hands out the same view instance every time it is
	 * asked.
	 */
	@CustomScope
	@Provides
	ChangePasswordScreenContract.View providesMainScreenContractView() {
		return mView;
	}

}
