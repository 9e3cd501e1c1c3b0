/*
 * Keeps the view given at construction and provides it under CustomScope, so a component built
 * with this module reuses that one view.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AboutUsScreenModule {
    private final AboutUsScreenContract.View mView;

    public AboutUsScreenModule(AboutUsScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    AboutUsScreenContract.View providesMainScreenContractView(){
        return mView;
    }
}
