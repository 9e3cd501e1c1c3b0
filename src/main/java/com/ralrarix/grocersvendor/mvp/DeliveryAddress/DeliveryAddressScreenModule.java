/*
 * Supplies the screen's View, passed in at construction, to the component; under CustomScope the
 * component hands that same instance to every presenter it builds.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public

class DeliveryAddressScreenModule {

    private final DeliveryAddressScreenContract.View mView;

    public DeliveryAddressScreenModule(DeliveryAddressScreenContract.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    DeliveryAddressScreenContract.View providesMainScreenContractView() {
        return mView;
    }

}
