/*
 * Dagger Factory that builds a ProductDetailScreenPresenter from a Retrofit provider and a View
 * provider. get() pulls both values and calls newInstance, so each get() yields a new presenter.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductDetailScreenPresenter_Factory implements Factory<ProductDetailScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Whatever this provider caches is the View shared by every presenter it builds.
   */
  private final Provider<ProductDetailScreenContract.View> mViewProvider;

  public ProductDetailScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<ProductDetailScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ProductDetailScreenPresenter get() {
    // Both providers are queried on every call, Retrofit first and then the View.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ProductDetailScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ProductDetailScreenContract.View> mViewProvider) {
    return new ProductDetailScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Static path that builds a presenter directly from values the caller already holds.
   */
  public static ProductDetailScreenPresenter newInstance(Retrofit retrofit,
      ProductDetailScreenContract.View mView) {
    return new ProductDetailScreenPresenter(retrofit, mView);
  }
}
