/*
 * Holds the screen's view so the component can hand it to the presenter.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ViewCartScreenModule {
    private final ViewCartScreenContract.View mView;

    public ViewCartScreenModule(ViewCartScreenContract.View view) {
        this.mView = view;
    }

    /**
     * Scoped, so one component reuses this view for all of its presenters.
     */
    @Provides
    @CustomScope
    ViewCartScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
