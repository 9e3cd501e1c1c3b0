/*
 * Dagger members injector for PaymentFragment that fills its mainPresenter field with a
 * CheckoutScreenPresenter taken from the given provider. It follows the same create, injectMembers
 * and injectMainPresenter pattern used for the orders list fragment.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.payment.CheckoutScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<CheckoutScreenPresenter> mainPresenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<CheckoutScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<CheckoutScreenPresenter> mainPresenterProvider) {
    return new PaymentFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      PaymentFragment instance, CheckoutScreenPresenter mainPresenter) {
    // A direct field write, so the field must be visible within this package.
    instance.mainPresenter = mainPresenter;
  }
}
