/*
 * Dagger Factory that gets the product detail View from a ProductDetailScreenModule. get() and the
 * static method both call the module's provides method and reject a null result.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ProductDetailScreenContract.View> {
  private final ProductDetailScreenModule module;

  public ProductDetailScreenModule_ProvidesMainScreenContractViewFactory(
      ProductDetailScreenModule module) {
    this.module = module;
  }

  @Override
  public ProductDetailScreenContract.View get() {
    // Calls the module on every get(); caching comes only from the DoubleCheck wrapper the
    // component puts around this factory.
    return providesMainScreenContractView(module);
  }

  public static ProductDetailScreenModule_ProvidesMainScreenContractViewFactory create(
      ProductDetailScreenModule module) {
    return new ProductDetailScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static ProductDetailScreenContract.View providesMainScreenContractView(
      ProductDetailScreenModule instance) {
    // Throws NullPointerException if the module returns null, so a missing View fails when it is
    // provided rather than in a later presenter callback.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
