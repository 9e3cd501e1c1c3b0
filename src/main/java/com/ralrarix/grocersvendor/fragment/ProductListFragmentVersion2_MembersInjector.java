/*
 * Fills ProductListFragmentVersion2's mainPresenter field from a ProductListScreenPresenter
 * Provider stored at construction. The direct assignment requires that field to be visible within
 * this package.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListFragmentVersion2_MembersInjector implements MembersInjector<ProductListFragmentVersion2> {
  private final Provider<ProductListScreenPresenter> mainPresenterProvider;

  public ProductListFragmentVersion2_MembersInjector(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductListFragmentVersion2> create(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    return new ProductListFragmentVersion2_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListFragmentVersion2 instance) {
    // A new get() happens on every injection, so sharing of presenters depends only on the
    // provider.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static, so a presenter from elsewhere can be assigned without an injector instance, and any
   * previous value is replaced.
   */
  public static void injectMainPresenter(ProductListFragmentVersion2 instance,
      ProductListScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
