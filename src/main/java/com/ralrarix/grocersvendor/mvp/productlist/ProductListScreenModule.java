/*
 * Holds the screen's view, passed in by whoever builds the module, and exposes it to Dagger so the
 * presenter can be constructed with it.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductListScreenModule {

    private final ProductListScreenContract.View mView;

    public ProductListScreenModule(ProductListScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    ProductListScreenContract.View providesMainScreenContractView() {
        return mView;
    }

}
