/*
 * Adapts ProductListScreenModule's view method to Dagger's Factory interface, so the components
 * can wrap it in a caching provider. Both get() and the static proxy call the module directly.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductListScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ProductListScreenContract.View> {
  private final ProductListScreenModule module;

  public ProductListScreenModule_ProvidesMainScreenContractViewFactory(ProductListScreenModule module) {
    this.module = module;
  }

  @Override
  public ProductListScreenContract.View get() {
    // Throws NullPointerException if the module was built with a null view, so a missing view
    // surfaces during injection, when the presenter is built.
    return Preconditions.checkNotNullFromProvides(module.providesMainScreenContractView());  }

  public static ProductListScreenModule_ProvidesMainScreenContractViewFactory create(ProductListScreenModule module) {
    return new ProductListScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link ProductListScreenModule#providesMainScreenContractView()}. */
  public static ProductListScreenContract.View providesMainScreenContractView(ProductListScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
