/*
 * Creates SearchProductDetailScreenPresenter objects from a Retrofit provider and a search-view
 * provider. get() pulls from both providers each time it runs, so every call produces a new
 * presenter with whatever the providers return. newInstance builds one directly from values the
 * caller already holds.
 */
package com.ralrarix.grocersvendor.mvp.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SearchProductDetailScreenPresenter_Factory
    implements Factory<SearchProductDetailScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SearchProductDetailScreenContract.View> mViewProvider;

  public SearchProductDetailScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<SearchProductDetailScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public SearchProductDetailScreenPresenter get() {
    // Arguments are evaluated left to right, so Retrofit is obtained before the view. A throwing
    // Retrofit provider therefore means the view provider is never asked.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static SearchProductDetailScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<SearchProductDetailScreenContract.View> mViewProvider) {
    return new SearchProductDetailScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static SearchProductDetailScreenPresenter newInstance(
      Retrofit retrofit, SearchProductDetailScreenContract.View mView) {
    return new SearchProductDetailScreenPresenter(retrofit, mView);
  }
}
