/*
 * Provider for MyOrderDetailScreenPresenter that holds providers for Retrofit and the view. Each
 * get() pulls from both and builds a new presenter through newInstance, and the static create and
 * newInstance let callers make a factory or a presenter directly.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyOrderDetailScreenPresenter_Factory implements Factory<MyOrderDetailScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MyOrderDetailScreenContract.View> mViewProvider;

  public MyOrderDetailScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<MyOrderDetailScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public MyOrderDetailScreenPresenter get() {
    // Arguments are taken in constructor order, Retrofit first and then the view, and nothing is
    // cached between calls.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static MyOrderDetailScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<MyOrderDetailScreenContract.View> mViewProvider) {
    return new MyOrderDetailScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static MyOrderDetailScreenPresenter newInstance(Retrofit retrofit,
      MyOrderDetailScreenContract.View mView) {
    return new MyOrderDetailScreenPresenter(retrofit, mView);
  }
}
