/*
 * Carries the splash screen's view object into the graph; the @CustomScope provider returns the
 * same instance given to the constructor for the component's lifetime.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Provides;

@dagger.Module
public class BranchScreenModule {
    private final BranchScreenContract.View mView;

    public BranchScreenModule(BranchScreenContract.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    BranchScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
