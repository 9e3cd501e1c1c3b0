/*
 * Wraps a CategoryScreenModule as a provider of its view. Each get call asks the module again, and
 * no result is cached here.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<CategoryScreenContract.View> {
  private final CategoryScreenModule module;

  public CategoryScreenModule_ProvidesMainScreenContractViewFactory(CategoryScreenModule module) {
    this.module = module;
  }

  @Override
  public CategoryScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static CategoryScreenModule_ProvidesMainScreenContractViewFactory create(CategoryScreenModule module) {
    return new CategoryScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static CategoryScreenContract.View providesMainScreenContractView(CategoryScreenModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, as
    // happens if the module was built with a null view.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
