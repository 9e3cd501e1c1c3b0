/*
 * Provider for MyOrderListScreenPresenter that holds Retrofit and view providers. Each get() draws
 * from both and returns a new presenter through newInstance, and the static create and newInstance
 * allow building without a component.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyOrderListScreenPresenter_Factory implements Factory<MyOrderListScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MyOrderListScreenContract.View> mViewProvider;

  public MyOrderListScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MyOrderListScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MyOrderListScreenPresenter get() {
    // No caching here, so each get() yields a presenter with a fresh request counter.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static MyOrderListScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<MyOrderListScreenContract.View> mViewProvider) {
    return new MyOrderListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static MyOrderListScreenPresenter newInstance(Retrofit retrofit,
      MyOrderListScreenContract.View mView) {
    return new MyOrderListScreenPresenter(retrofit, mView);
  }
}
