/*
 * Adapts the module's view method to a Dagger Factory. Both get and the static helper call
 * providesMainScreenContractView on the module and reject a null result.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeliveryScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<DeliveryScreenContract.View> {
  private final DeliveryScreenModule module;

  public DeliveryScreenModule_ProvidesMainScreenContractViewFactory(
      DeliveryScreenModule module) {
    this.module = module;
  }

  @Override
  public DeliveryScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static DeliveryScreenModule_ProvidesMainScreenContractViewFactory create(
      DeliveryScreenModule module) {
    return new DeliveryScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static DeliveryScreenContract.View providesMainScreenContractView(
      DeliveryScreenModule instance) {
    // Throws a NullPointerException when the module was built with a null view, so the failure
    // shows up at injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
