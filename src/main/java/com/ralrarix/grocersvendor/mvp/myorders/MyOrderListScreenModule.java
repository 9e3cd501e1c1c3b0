/*
 * Keeps the view given at construction and exposes it as the list screen's contract View, scoped
 * to one component by CustomScope.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderListScreenModule {

    private final MyOrderListScreenContract.View mView;

    public MyOrderListScreenModule(MyOrderListScreenContract.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    MyOrderListScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
