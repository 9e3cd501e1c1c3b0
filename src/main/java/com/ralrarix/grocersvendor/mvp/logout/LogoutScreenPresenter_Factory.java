/*
 * Builds LogoutScreenPresenter from a Retrofit provider and a view provider. create only stores
 * the providers, so nothing is fetched until get(). Each get() then pulls both values at that
 * moment and passes them to newInstance, yielding a new presenter every time.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LogoutScreenPresenter_Factory implements Factory<LogoutScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LogoutScreenContract.View> mViewProvider;

  public LogoutScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<LogoutScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LogoutScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static LogoutScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<LogoutScreenContract.View> mViewProvider) {
    return new LogoutScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static LogoutScreenPresenter newInstance(
      Retrofit retrofit, LogoutScreenContract.View mView) {
    return new LogoutScreenPresenter(retrofit, mView);
  }
}
