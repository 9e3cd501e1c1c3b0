/*
 * Dagger module that carries the checkout View supplied by its caller and provides it, scoped, to
 * CheckoutScreenComponent.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckoutScreenModule {

    private final CheckoutScreenContract.View mView;

    public CheckoutScreenModule(CheckoutScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    CheckoutScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
