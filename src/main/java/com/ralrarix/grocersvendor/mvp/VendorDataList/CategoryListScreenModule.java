/*
 * Keeps the view passed to its constructor and supplies it as the CategoryListScreenContract.View
 * binding, scoped so that a component hands out that one instance.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoryListScreenModule {
    private final CategoryListScreenContract.View mView;

    public CategoryListScreenModule(CategoryListScreenContract.View mView) {
        this.mView=mView;

    }

    @CustomScope
    @Provides
    CategoryListScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
