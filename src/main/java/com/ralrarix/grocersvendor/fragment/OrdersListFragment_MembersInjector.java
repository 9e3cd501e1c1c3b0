/*
 * Dagger members injector that gives OrdersListFragment its presenter by writing it straight into
 * the package-visible mainPresenter field. It is built from a provider, and each injectMembers
 * call takes one value from it.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.myorders.MyOrderListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersListFragment_MembersInjector implements MembersInjector<OrdersListFragment> {
  private final Provider<MyOrderListScreenPresenter> mainPresenterProvider;

  public OrdersListFragment_MembersInjector(
      Provider<MyOrderListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<OrdersListFragment> create(
      Provider<MyOrderListScreenPresenter> mainPresenterProvider) {
    return new OrdersListFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(OrdersListFragment instance) {
    // Whether this is a new presenter on each call depends on how the provider is scoped.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      OrdersListFragment instance, MyOrderListScreenPresenter mainPresenter) {
    // A direct field write, so mainPresenter must not be private.
    instance.mainPresenter = mainPresenter;
  }
}
