/*
 * Fills ProductDetailsFrgamentNew's mainPresenter field from a Provider kept since construction.
 * The plain assignment depends on that field being visible within this package.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailsFrgamentNew_MembersInjector implements MembersInjector<ProductDetailsFrgamentNew> {
  private final Provider<ProductDetailScreenPresenter> mainPresenterProvider;

  public ProductDetailsFrgamentNew_MembersInjector(
      Provider<ProductDetailScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ProductDetailsFrgamentNew> create(
      Provider<ProductDetailScreenPresenter> mainPresenterProvider) {
    return new ProductDetailsFrgamentNew_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ProductDetailsFrgamentNew instance) {
    // The provider is asked again on each call, so whether instances are shared depends on the
    // provider, not on this class.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Can be called on its own to set the field with a presenter obtained elsewhere, and it
   * overwrites any earlier value.
   */
  public static void injectMainPresenter(
      ProductDetailsFrgamentNew instance, ProductDetailScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
