/*
 * Turns the module's view method into a Provider that the component caches behind DoubleCheck.
 * get() and the static providesMainScreenContractView both end in the module's method and differ
 * only in where the module comes from.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderListScreenModule_ProvidesMainScreenContractViewFactory implements Factory<MyOrderListScreenContract.View> {
  private final MyOrderListScreenModule module;

  public MyOrderListScreenModule_ProvidesMainScreenContractViewFactory(MyOrderListScreenModule module) {
    this.module = module;
  }

  @Override
  public MyOrderListScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static MyOrderListScreenModule_ProvidesMainScreenContractViewFactory create(MyOrderListScreenModule module) {
    return new MyOrderListScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static MyOrderListScreenContract.View providesMainScreenContractView(MyOrderListScreenModule instance) {
    // If the module holds a null view, this throws NullPointerException at the first request for
    // the view.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
