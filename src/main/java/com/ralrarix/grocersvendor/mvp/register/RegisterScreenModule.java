/*
 * Supplies the register screen's view to the component by holding the instance passed in at
 * construction and returning it unchanged on each call.
 */
package com.ralrarix.grocersvendor.mvp.register;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterScreenModule {

    private final RegisterScreenContract.View mView;

    public RegisterScreenModule(RegisterScreenContract.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    RegisterScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
