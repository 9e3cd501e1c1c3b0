/*
 * Holds the view handed in at construction and supplies it under CustomScope, so one component
 * hands that single view to every presenter it builds.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class VendorCategoryListScreenModule {
    private final VendorCategoryListScreenContract.View mView;

    public VendorCategoryListScreenModule( VendorCategoryListScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    VendorCategoryListScreenContract.View providesMainScreenContractView(){
        return mView;
    }
}
