/*
 * Supplies the view passed to its constructor as the logout screen's LogoutScreenContract.View; a
 * null view fails later, when the factory calls this provider.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class LogoutScreenModule {
    private final LogoutScreenContract.View mView;

    public LogoutScreenModule(LogoutScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    LogoutScreenContract.View providesMainScreenContractView(){
        return mView;
    }
}
