/*
 * Adapts DeliveryAddressScreenModule to a Dagger Factory so the component can get the View on
 * demand. Each get() asks the module again; caching comes only from the DoubleCheck wrapper in the
 * component.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class  DeliveryAddressScreenModule_ProvidesMainScreenContractViewFactory implements Factory<DeliveryAddressScreenContract.View> {
  private final DeliveryAddressScreenModule module;

  public DeliveryAddressScreenModule_ProvidesMainScreenContractViewFactory(DeliveryAddressScreenModule module) {
    this.module = module;
  }

  @Override
  public DeliveryAddressScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static DeliveryAddressScreenModule_ProvidesMainScreenContractViewFactory create(DeliveryAddressScreenModule module) {
    return new DeliveryAddressScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Throws if the module returns null, so a module built with a null View fails at the first get()
   * rather than later inside the presenter.
   */
  public static DeliveryAddressScreenContract.View providesMainScreenContractView(DeliveryAddressScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
