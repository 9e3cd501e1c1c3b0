/*
 * Dagger Factory that exposes OfferProductListScreenModule's view as a Provider. get() delegates
 * to the static providesMainScreenContractView, which calls the module and checks the result. The
 * component creates this factory with create() and wraps it in DoubleCheck.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OfferProductListScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<OfferProductListScreenContract.View> {
  private final OfferProductListScreenModule module;

  public OfferProductListScreenModule_ProvidesMainScreenContractViewFactory(
      OfferProductListScreenModule module) {
    this.module = module;
  }

  @Override
  public OfferProductListScreenContract.View get() {
    // Asks the module on each call, so reuse of one instance depends on the DoubleCheck wrapper.
    return providesMainScreenContractView(module);
  }

  public static OfferProductListScreenModule_ProvidesMainScreenContractViewFactory create(
      OfferProductListScreenModule module) {
    return new OfferProductListScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static OfferProductListScreenContract.View providesMainScreenContractView(
      OfferProductListScreenModule instance) {
    // Throws NullPointerException when the module returns null, so a missing view is caught at the
    // first lookup.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
