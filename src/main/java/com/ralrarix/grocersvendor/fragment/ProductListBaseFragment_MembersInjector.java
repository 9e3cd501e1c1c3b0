/*
 * Fills ProductListBaseFragment's mainPresenter field from a ProductListScreenPresenter Provider
 * stored at construction. It assigns the field directly, which needs package visibility.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.productlist.ProductListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListBaseFragment_MembersInjector implements MembersInjector<ProductListBaseFragment> {
  private final Provider<ProductListScreenPresenter> mainPresenterProvider;

  public ProductListBaseFragment_MembersInjector(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductListBaseFragment> create(
      Provider<ProductListScreenPresenter> mainPresenterProvider) {
    return new ProductListBaseFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductListBaseFragment instance) {
    // get() runs once per injection, so the provider alone decides whether the same presenter
    // comes back.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static, so the field can be set with any presenter without an injector, overwriting an earlier
   * one.
   */
  public static void injectMainPresenter(ProductListBaseFragment instance,
      ProductListScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
