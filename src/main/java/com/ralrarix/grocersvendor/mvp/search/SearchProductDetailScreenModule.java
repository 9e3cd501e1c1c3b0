/*
 * Hands the search view passed in at construction to the component. The CustomScope binding means
 * one component uses that single view for every search presenter it builds.
 */
package com.ralrarix.grocersvendor.mvp.search;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchProductDetailScreenModule {

    private final SearchProductDetailScreenContract.View mView;

    public SearchProductDetailScreenModule(SearchProductDetailScreenContract.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    SearchProductDetailScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
