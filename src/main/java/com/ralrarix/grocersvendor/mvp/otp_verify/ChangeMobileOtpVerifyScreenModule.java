/*
 * Dagger module that holds the View its caller passes in and provides it, under CustomScope, so a
 * single View instance is shared within the component.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ChangeMobileOtpVerifyScreenModule {

    private final ChangeMobileOtpVerifyScreenContract.View mView;

    public ChangeMobileOtpVerifyScreenModule(ChangeMobileOtpVerifyScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    ChangeMobileOtpVerifyScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
