/*
 * Holds the view given at construction and offers it to Dagger as the contract view, one instance
 * per component because of the scope annotation.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PickUpScreenModule {
    private final PickUpScreenContract.View mView;

    public PickUpScreenModule(PickUpScreenContract.View mView) {
        this.mView=mView;

    }

    @CustomScope
    @Provides
    PickUpScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
