/*
 * Keeps the view passed to its constructor and supplies it to the login component, so presenters
 * built there send their results back to it.
 */
package com.ralrarix.grocersvendor.mvp.login;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginScreenModule {
    private final LoginScreenContract.View mView;

    public LoginScreenModule(LoginScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    LoginScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
