/*
 * Factory that gets the filter view from a FilterScreenModule for Dagger. get() forwards to the
 * static method, which calls the module and checks the result. A module built with a null view
 * causes checkNotNullFromProvides to throw when the view is first requested, rather than passing
 * null into the presenter.
 */
package com.ralrarix.grocersvendor.filter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterScreenModule_ProvidesMainScreenContractViewFactory implements Factory<FilterScreenContract.View> {
  private final FilterScreenModule module;

  public FilterScreenModule_ProvidesMainScreenContractViewFactory(FilterScreenModule module) {
    this.module = module;
  }

  @Override
  public FilterScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  /**
   * Static creator used when the component is initialized; it only stores the module and calls
   * nothing yet.
   */
  public static FilterScreenModule_ProvidesMainScreenContractViewFactory create(
      FilterScreenModule module) {
    return new FilterScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static FilterScreenContract.View providesMainScreenContractView(FilterScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
