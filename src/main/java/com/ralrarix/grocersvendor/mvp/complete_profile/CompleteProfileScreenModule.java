/*
 * Holds the view given at construction and offers it to Dagger as the contract View that the
 * presenter is built with.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CompleteProfileScreenModule {

    private final CompleteProfileScreenContract.View mView;

    public CompleteProfileScreenModule(CompleteProfileScreenContract.View view) {
        mView = view;
    }

    /**
     * CustomScope lets the component reuse this one view for as long as the component lives.
     */
    @Provides
    @CustomScope
    CompleteProfileScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
