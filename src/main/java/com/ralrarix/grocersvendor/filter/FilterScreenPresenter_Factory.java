/*
 * Dagger factory for FilterScreenPresenter. get() pulls a value from both providers on every call
 * and builds a new presenter, so it caches nothing itself. Whether the Retrofit and view are
 * shared depends on the providers passed to create. newInstance builds a presenter straight from
 * values already held.
 */
package com.ralrarix.grocersvendor.filter;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FilterScreenPresenter_Factory implements Factory<FilterScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FilterScreenContract.View> mViewProvider;

  public FilterScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FilterScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public FilterScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static FilterScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FilterScreenContract.View> mViewProvider) {
    return new FilterScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Calls the constructor with the values as given and does no null check.
   */
  public static FilterScreenPresenter newInstance(Retrofit retrofit,
      FilterScreenContract.View mView) {
    return new FilterScreenPresenter(retrofit, mView);
  }
}
