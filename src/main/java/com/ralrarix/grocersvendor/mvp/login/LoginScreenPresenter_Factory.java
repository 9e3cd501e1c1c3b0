/*
 * Builds a LoginScreenPresenter from a Retrofit provider and a view provider. Every get call reads
 * both providers again and returns a new presenter. newInstance skips the providers when both
 * values are already at hand.
 */
package com.ralrarix.grocersvendor.mvp.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginScreenPresenter_Factory implements Factory<LoginScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginScreenContract.View> mViewProvider;

  public LoginScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<LoginScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LoginScreenPresenter get() {
    // Nothing is cached at this level, so any reuse of the Retrofit or the view comes from the
    // providers themselves.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static LoginScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<LoginScreenContract.View> mViewProvider) {
    return new LoginScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static LoginScreenPresenter newInstance(Retrofit retrofit, LoginScreenContract.View mView) {
    return new LoginScreenPresenter(retrofit, mView);
  }
}
