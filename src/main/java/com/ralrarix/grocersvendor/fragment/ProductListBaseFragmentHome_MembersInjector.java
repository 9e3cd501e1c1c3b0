/*
 * Fills ProductListBaseFragmentHome's mainPresenter field from a ProductListScreenPresenter
 * Provider kept since construction. The assignment depends on the field being visible within this
 * package.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListBaseFragmentHome_MembersInjector implements MembersInjector<ProductListBaseFragmentHome> {
  private final Provider<ProductListScreenPresenter> mainPresenterProvider;

  public ProductListBaseFragmentHome_MembersInjector(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductListBaseFragmentHome> create(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    return new ProductListBaseFragmentHome_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListBaseFragmentHome instance) {
    // Each injection calls get() again, so instance reuse is decided by the provider alone.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained elsewhere can be set without building an injector, and any
   * earlier value is replaced.
   */
  public static void injectMainPresenter(ProductListBaseFragmentHome instance,
      ProductListScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
