/*
 * Dagger members injector for CartListFargment, writing a ViewCartScreenPresenter into its
 * package-visible mainPresenter field. injectMembers asks the held Provider for a presenter on
 * every call and hands the assignment to the static injectMainPresenter; create is a factory equal
 * to the constructor.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.viewcart.ViewCartScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartListFargment_MembersInjector implements MembersInjector<CartListFargment> {
  private final Provider<ViewCartScreenPresenter> mainPresenterProvider;

  public CartListFargment_MembersInjector(
      Provider<ViewCartScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CartListFargment> create(
      Provider<ViewCartScreenPresenter> mainPresenterProvider) {
    return new CartListFargment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CartListFargment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(CartListFargment instance,
      ViewCartScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
