/*
 * Holds the screen's view, passed in at construction, and hands that same instance to the graph so
 * the presenter can report results back to it.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class AddAddressListScreenModule {

    private final AddAddressListScreenContract.View mView;

    public AddAddressListScreenModule(AddAddressListScreenContract.View mView) {
        this.mView = mView;
    }

    /**
     * With CustomScope and the component's DoubleCheck wrapper, one view instance serves the whole
     * component.
     */
    @CustomScope
    @Provides
    AddAddressListScreenContract.View providesMainScreenContractView() {
        return mView;
    }

}
