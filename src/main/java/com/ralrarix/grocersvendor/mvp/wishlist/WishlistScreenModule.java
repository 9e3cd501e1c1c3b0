/*
 * Holds the view given at construction and offers it for injection, one instance per CustomScope
 * component.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class    WishlistScreenModule {

    private final WishlistScreenContract.View mView;

    /**
     * A null view is accepted here and fails only later, when the view is provided.
     */
    public WishlistScreenModule(WishlistScreenContract.View mView) {
        this.mView = mView;
    }
    @CustomScope
    @Provides
    WishlistScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
