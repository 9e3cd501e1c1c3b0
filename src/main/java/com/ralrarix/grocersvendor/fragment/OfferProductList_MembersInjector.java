/*
 * Fills OfferProductList's package-private mainPresenter field for Dagger. create wraps a
 * presenter Provider, and each injectMembers call takes one presenter from it and assigns it
 * through the static injectMainPresenter, which can also be called directly with a presenter.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.OfferProductList.OfferProductListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OfferProductList_MembersInjector implements MembersInjector<OfferProductList> {
  private final Provider<OfferProductListScreenPresenter> mainPresenterProvider;

  public OfferProductList_MembersInjector(
      Provider<OfferProductListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<OfferProductList> create(
      Provider<OfferProductListScreenPresenter> mainPresenterProvider) {
    return new OfferProductList_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(OfferProductList instance) {
    // Calls provider.get() once per injection; whether repeated calls return the same presenter
    // depends on how the binding is scoped.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      OfferProductList instance, OfferProductListScreenPresenter mainPresenter) {
    // Writes the field directly, which works only because this class shares a package with
    // OfferProductList.
    instance.mainPresenter = mainPresenter;
  }
}
