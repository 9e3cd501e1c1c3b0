/*
 * Holds the view passed to its constructor and supplies it as the scoped
 * DeliveryScreenContract.View binding for the component.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class DeliveryScreenModule {

    private final DeliveryScreenContract.View mView;

    /**
     * A null view makes the generated provider throw when the binding is first requested.
     */
    public DeliveryScreenModule(DeliveryScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    DeliveryScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
