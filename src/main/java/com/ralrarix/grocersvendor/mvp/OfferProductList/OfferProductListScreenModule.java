/*
 * Dagger module that gives the component the view passed to its constructor, for the presenter to
 * report results to.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

/**
 * This module provides the OfferProductListScreenContract.View
 * passed in at construction.
 */
@Module
public class OfferProductListScreenModule {

    private final OfferProductListScreenContract.View mView;

    public OfferProductListScreenModule(OfferProductListScreenContract.View view) {
        mView = view;
    }

    /**
     * Always returns the stored view. A null view is accepted here but fails the first time the
     * component asks for it.
     */
    @Provides
    @CustomScope
    OfferProductListScreenContract.View providesMainScreenContractView() {
        return mView;
    }

}
