/*
 * Fills the package-private @Inject presenter field of SelectAddressListFragment from a Provider.
 * injectMembers calls get() once per call and assigns the result through injectMainPresenter,
 * which can also be called on its own.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.DeliveryAddress.DeliveryAddressScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectAddressListFragment_MembersInjector implements MembersInjector<SelectAddressListFragment> {
  // Supplies the delivery address presenter; each injection asks it again, so whether instances
  // are shared depends on its binding.
  private final Provider<DeliveryAddressScreenPresenter> mainPresenterProvider;

  public SelectAddressListFragment_MembersInjector(
      Provider<DeliveryAddressScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<SelectAddressListFragment> create(
      Provider<DeliveryAddressScreenPresenter> mainPresenterProvider) {
    return new SelectAddressListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressListFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(SelectAddressListFragment instance,
      DeliveryAddressScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
