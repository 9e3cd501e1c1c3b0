/*
 * Adapts PickUpScreenModule to a Dagger Factory: get() asks the module for its view through the
 * static helper, which null-checks the result. create() builds the factory from the module alone,
 * and the component wraps it in its own caching provider.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickUpScreenModule_ProvidesMainScreenContractViewFactory implements Factory<PickUpScreenContract.View> {
  private final PickUpScreenModule module;

  public PickUpScreenModule_ProvidesMainScreenContractViewFactory(PickUpScreenModule module) {
    this.module = module;
  }

  @Override
  public PickUpScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static PickUpScreenModule_ProvidesMainScreenContractViewFactory create(
      PickUpScreenModule module) {
    return new PickUpScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static PickUpScreenContract.View providesMainScreenContractView(
      PickUpScreenModule instance) {
    // A null view from the module throws NullPointerException here rather than later inside the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
