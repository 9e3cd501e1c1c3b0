/*
 * Supplies the view given to its constructor as the mobile login screen's
 * LoginMobileScreenContract.View; a null view fails later, when the factory calls this provider.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginMobileScreenModule {
    private final LoginMobileScreenContract.View mView;

    public LoginMobileScreenModule(LoginMobileScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    LoginMobileScreenContract.View providesMainScreenContractView(){
        return mView;
    }
}
