/*
 * Dagger members injector that sets AddAddressFragment's package-visible mainPresenter field. It
 * holds a Provider and asks it for a presenter each time injectMembers runs, handing the
 * assignment to the static injectMainPresenter. The static create is a factory equal to the
 * constructor.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.addaddressdetails.AddAddressListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAddressFragment_MembersInjector implements MembersInjector<AddAddressFragment> {
  private final Provider<AddAddressListScreenPresenter> mainPresenterProvider;

  public AddAddressFragment_MembersInjector(
      Provider<AddAddressListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<AddAddressFragment> create(
      Provider<AddAddressListScreenPresenter> mainPresenterProvider) {
    return new AddAddressFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(AddAddressFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(AddAddressFragment instance,
      AddAddressListScreenPresenter mainPresenter) {
    // A direct field write, which works because the field is package-visible and both classes
    // share a package.
    instance.mainPresenter = mainPresenter;
  }
}
