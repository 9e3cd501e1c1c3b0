/*
 * Holds the view passed in at construction and supplies it as the screen's contract View, tied by
 * CustomScope to one component instance.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class MyOrderDetailScreenModule {

    private final MyOrderDetailScreenContract.View mView;

    public MyOrderDetailScreenModule(MyOrderDetailScreenContract.View mView) {
        this.mView = mView;
    }

    @CustomScope
    @Provides
    MyOrderDetailScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
