/*
 * Builds a CategoryScreenPresenter from a Retrofit provider and a view provider. Every get call
 * pulls fresh values from both providers and returns a new presenter. newInstance skips the
 * providers when the caller already holds both values.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CategoryScreenPresenter_Factory implements Factory<CategoryScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CategoryScreenContract.View> mViewProvider;

  public CategoryScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<CategoryScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CategoryScreenPresenter get() {
    // Nothing is cached here, so whether presenters share a Retrofit instance or a view depends
    // only on what the providers return.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static CategoryScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<CategoryScreenContract.View> mViewProvider) {
    return new CategoryScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static CategoryScreenPresenter newInstance(
      Retrofit retrofit, CategoryScreenContract.View mView) {
    return new CategoryScreenPresenter(retrofit, mView);
  }
}
