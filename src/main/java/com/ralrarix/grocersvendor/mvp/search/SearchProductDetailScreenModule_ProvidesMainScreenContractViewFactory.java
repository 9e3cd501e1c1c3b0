/*
 * Turns SearchProductDetailScreenModule into a provider of the search view. Both get() and the
 * static helper call the module each time, and caching comes only from the DoubleCheck wrapper the
 * component adds around create's result.
 */
package com.ralrarix.grocersvendor.mvp.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchProductDetailScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<SearchProductDetailScreenContract.View> {
  private final SearchProductDetailScreenModule module;

  public SearchProductDetailScreenModule_ProvidesMainScreenContractViewFactory(
      SearchProductDetailScreenModule module) {
    this.module = module;
  }

  @Override
  public SearchProductDetailScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static SearchProductDetailScreenModule_ProvidesMainScreenContractViewFactory create(
      SearchProductDetailScreenModule module) {
    return new SearchProductDetailScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static SearchProductDetailScreenContract.View providesMainScreenContractView(
      SearchProductDetailScreenModule instance) {
    // A module built with a null view makes this throw NullPointerException instead of returning
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
