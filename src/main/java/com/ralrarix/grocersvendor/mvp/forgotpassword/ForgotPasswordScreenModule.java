/*
 * Carries the activity's own view object into the graph: the module is built with the view, and
 * the @CustomScope provider returns that same object for the component's lifetime.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Provides;

@dagger.Module
public class ForgotPasswordScreenModule {
    private final ForgotPasswordScreenContract.View mView;

    public ForgotPasswordScreenModule(ForgotPasswordScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    ForgotPasswordScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
