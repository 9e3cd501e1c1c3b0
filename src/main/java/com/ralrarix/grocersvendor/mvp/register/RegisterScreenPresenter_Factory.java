/*
 * Creates RegisterScreenPresenter instances from a Retrofit provider and a view provider. get()
 * asks both providers on every call, so each presenter gets whatever they return at that moment.
 * newInstance builds one directly for callers that already hold both values.
 */
package com.ralrarix.grocersvendor.mvp.register;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterScreenPresenter_Factory implements Factory<RegisterScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RegisterScreenContract.View> mViewProvider;

  public RegisterScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<RegisterScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RegisterScreenPresenter get() {
    // Java evaluates arguments left to right, so Retrofit is requested before the view. A throwing
    // Retrofit provider therefore means the view provider is never called.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static RegisterScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<RegisterScreenContract.View> mViewProvider) {
    return new RegisterScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static RegisterScreenPresenter newInstance(
      Retrofit retrofit, RegisterScreenContract.View mView) {
    return new RegisterScreenPresenter(retrofit, mView);
  }
}
