/*
 * Adapts the module's view method to a Provider: get delegates to the static method, which calls
 * the module and rejects a null result.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewCartScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ViewCartScreenContract.View> {
  private final ViewCartScreenModule module;

  public ViewCartScreenModule_ProvidesMainScreenContractViewFactory(
      ViewCartScreenModule moduleParam) {
    this.module = moduleParam;
  }

  @Override
  public ViewCartScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ViewCartScreenModule_ProvidesMainScreenContractViewFactory create(
      ViewCartScreenModule moduleParam) {
    return new ViewCartScreenModule_ProvidesMainScreenContractViewFactory(moduleParam);
  }

  public static ViewCartScreenContract.View providesMainScreenContractView(
      ViewCartScreenModule instance) {
    // Throws NullPointerException when the module was built with a null view, so that mistake
    // shows up at injection.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
