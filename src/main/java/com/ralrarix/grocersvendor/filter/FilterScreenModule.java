/*
 * Dagger module that hands the view given at construction to the filter component; the same
 * instance is returned on each call.
 */
package com.ralrarix.grocersvendor.filter;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FilterScreenModule {

    private final FilterScreenContract.View mView;

    public FilterScreenModule(FilterScreenContract.View mView) {

        this.mView = mView;
    }

    /**
     * CustomScope ties this binding to the component's scope, so the component caches the view.
     */
    @CustomScope
    @Provides
    FilterScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
