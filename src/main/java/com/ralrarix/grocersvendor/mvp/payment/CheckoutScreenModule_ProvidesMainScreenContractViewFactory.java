/*
 * Dagger factory that returns the checkout View from the module. The static method throws
 * NullPointerException if the module holds a null view, so a missing View fails at lookup.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckoutScreenModule_ProvidesMainScreenContractViewFactory implements Factory<CheckoutScreenContract.View> {
  private final CheckoutScreenModule module;

  public CheckoutScreenModule_ProvidesMainScreenContractViewFactory(CheckoutScreenModule module) {
    this.module = module;
  }

  /**
   * No caching happens here; the component adds caching by wrapping this factory.
   */
  @Override
  public CheckoutScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static CheckoutScreenModule_ProvidesMainScreenContractViewFactory create(CheckoutScreenModule module) {
    return new CheckoutScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static CheckoutScreenContract.View providesMainScreenContractView(CheckoutScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
