/*
 * Dagger members injector for DeliveryAddressListFragment. It keeps a Provider of the presenter,
 * and each injectMembers call takes one presenter from it and assigns it to the fragment's
 * package-visible mainPresenter field. The fragment's setupDagger reaches it through the
 * component's inject call.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressListFragment_MembersInjector implements MembersInjector<DeliveryAddressListFragment> {
  private final Provider<DeliveryAddressScreenPresenter> mainPresenterProvider;

  public DeliveryAddressListFragment_MembersInjector(
      Provider<DeliveryAddressScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<DeliveryAddressListFragment> create(
      Provider<DeliveryAddressScreenPresenter> mainPresenterProvider) {
    return new DeliveryAddressListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressListFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(DeliveryAddressListFragment instance,
      DeliveryAddressScreenPresenter mainPresenter) {
    // Direct field write, which is why mainPresenter in the fragment is not private.
    instance.mainPresenter = mainPresenter;
  }
}
