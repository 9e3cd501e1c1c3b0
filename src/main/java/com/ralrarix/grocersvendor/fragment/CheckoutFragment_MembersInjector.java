/*
 * Dagger members injector for CheckoutFragment. For each fragment passed in, it takes one
 * DeliveryScreenPresenter from its provider and writes it into the fragment's mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.delivery.DeliveryScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutFragment_MembersInjector implements MembersInjector<CheckoutFragment> {
  private final Provider<DeliveryScreenPresenter> mainPresenterProvider;

  public CheckoutFragment_MembersInjector(Provider<DeliveryScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CheckoutFragment> create(
      Provider<DeliveryScreenPresenter> mainPresenterProvider) {
    return new CheckoutFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutFragment instance) {
    // One provider lookup per injected fragment; the static injectMainPresenter lets callers that
    // already hold a presenter skip the provider.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(CheckoutFragment instance,
      DeliveryScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
