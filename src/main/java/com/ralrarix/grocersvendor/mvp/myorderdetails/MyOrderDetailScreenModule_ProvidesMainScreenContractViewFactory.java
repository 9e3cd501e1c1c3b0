/*
 * Wraps the module's view method as a Provider, so the component can store it behind DoubleCheck.
 * The instance get() and the static providesMainScreenContractView both end in the module method,
 * and they differ only in whether the module is held or passed in.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyOrderDetailScreenModule_ProvidesMainScreenContractViewFactory implements Factory<MyOrderDetailScreenContract.View> {
  private final MyOrderDetailScreenModule module;

  public MyOrderDetailScreenModule_ProvidesMainScreenContractViewFactory(MyOrderDetailScreenModule module) {
    this.module = module;
  }

  @Override
  public MyOrderDetailScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static MyOrderDetailScreenModule_ProvidesMainScreenContractViewFactory create(MyOrderDetailScreenModule module) {
    return new MyOrderDetailScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static MyOrderDetailScreenContract.View providesMainScreenContractView(MyOrderDetailScreenModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module was built with a null
    // view, so that mistake shows up at the first get(), not at construction.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
