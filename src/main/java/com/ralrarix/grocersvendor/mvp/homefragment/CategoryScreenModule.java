/*
 * Holds the view given at construction and supplies it to the component, so the presenter built
 * there reports back to that same view.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class CategoryScreenModule {
    private final CategoryScreenContract.View mView;

    public CategoryScreenModule(CategoryScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    CategoryScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
