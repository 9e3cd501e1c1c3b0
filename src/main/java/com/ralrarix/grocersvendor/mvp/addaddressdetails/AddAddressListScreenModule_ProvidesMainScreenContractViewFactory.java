/*
 * Wraps AddAddressListScreenModule as a Factory so the component can ask for the view through a
 * Provider; both get and the static method go to the module's provider method.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddAddressListScreenModule_ProvidesMainScreenContractViewFactory implements Factory<AddAddressListScreenContract.View> {
  private final AddAddressListScreenModule module;

  public AddAddressListScreenModule_ProvidesMainScreenContractViewFactory(
      AddAddressListScreenModule module) {
    this.module = module;
  }

  @Override
  public AddAddressListScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static AddAddressListScreenModule_ProvidesMainScreenContractViewFactory create(
      AddAddressListScreenModule module) {
    return new AddAddressListScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Throws NullPointerException if the module holds a null view, so a bad module fails at
   * injection instead of later inside the presenter.
   */
  public static AddAddressListScreenContract.View providesMainScreenContractView(
      AddAddressListScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
