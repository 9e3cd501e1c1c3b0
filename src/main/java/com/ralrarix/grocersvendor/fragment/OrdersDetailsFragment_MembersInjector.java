/*
 * Dagger members injector for OrdersDetailsFragment: it holds a provider of the presenter, and on
 * each injectMembers call it takes a presenter from that provider and writes it into the
 * fragment's package-visible field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.myorderdetails.MyOrderDetailScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersDetailsFragment_MembersInjector implements MembersInjector<OrdersDetailsFragment> {
  private final Provider<MyOrderDetailScreenPresenter>
      myOrderDetailScreenPresenterProvider;

  public OrdersDetailsFragment_MembersInjector(
      Provider<MyOrderDetailScreenPresenter> myOrderDetailScreenPresenterProvider) {
    this.myOrderDetailScreenPresenterProvider = myOrderDetailScreenPresenterProvider;
  }

  public static MembersInjector<OrdersDetailsFragment> create(
      Provider<MyOrderDetailScreenPresenter> myOrderDetailScreenPresenterProvider) {
    return new OrdersDetailsFragment_MembersInjector(myOrderDetailScreenPresenterProvider);
  }

  /**
   * Every call asks the provider again; whether the presenter is a new instance depends on how
   * that provider is bound.
   */
  @Override
  public void injectMembers(OrdersDetailsFragment instance) {
    injectMyOrderDetailScreenPresenter(
        instance, myOrderDetailScreenPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which works only because the field is package-private and this
   * class sits in the same package.
   */
  public static void injectMyOrderDetailScreenPresenter(OrdersDetailsFragment instance,
      MyOrderDetailScreenPresenter myOrderDetailScreenPresenter) {
    instance.myOrderDetailScreenPresenter = myOrderDetailScreenPresenter;
  }
}
