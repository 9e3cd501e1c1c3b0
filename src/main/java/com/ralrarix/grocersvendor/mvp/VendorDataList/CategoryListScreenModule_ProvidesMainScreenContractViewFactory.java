/*
 * Turns CategoryListScreenModule into a Dagger Factory for the view. Each get() asks the module
 * for its view through the static helper, which throws NullPointerException if the module returns
 * null; create() builds the factory for a component, which then wraps it in its own caching
 * provider.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryListScreenModule_ProvidesMainScreenContractViewFactory implements Factory<CategoryListScreenContract.View> {
  private final CategoryListScreenModule module;

  public CategoryListScreenModule_ProvidesMainScreenContractViewFactory(
      CategoryListScreenModule module) {
    this.module = module;
  }

  @Override
  public CategoryListScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static CategoryListScreenModule_ProvidesMainScreenContractViewFactory create(
      CategoryListScreenModule module) {
    return new CategoryListScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static CategoryListScreenContract.View providesMainScreenContractView(
      CategoryListScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
