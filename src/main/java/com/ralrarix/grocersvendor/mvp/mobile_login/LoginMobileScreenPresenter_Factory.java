/*
 * Builds LoginMobileScreenPresenter from a Retrofit provider and a view provider. create only
 * stores them, so nothing is resolved until get(). Each get() pulls both values at that moment and
 * passes them to newInstance, so every call returns a new presenter, while the view may repeat if
 * its provider caches it.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginMobileScreenPresenter_Factory
    implements Factory<LoginMobileScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginMobileScreenContract.View> mViewProvider;

  public LoginMobileScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<LoginMobileScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LoginMobileScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static LoginMobileScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<LoginMobileScreenContract.View> mViewProvider) {
    return new LoginMobileScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static LoginMobileScreenPresenter newInstance(
      Retrofit retrofit, LoginMobileScreenContract.View mView) {
    return new LoginMobileScreenPresenter(retrofit, mView);
  }
}
