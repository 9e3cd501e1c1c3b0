/*
 * Dagger Factory that builds an OfferProductListScreenPresenter from a Retrofit provider and a
 * view provider. get() reads both providers on every call and returns a new presenter. The static
 * create and newInstance let callers build the factory or the presenter without an instance.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OfferProductListScreenPresenter_Factory
    implements Factory<OfferProductListScreenPresenter> {
  /**
   * Read again on each get, so this factory never caches the Retrofit itself.
   */
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<OfferProductListScreenContract.View> mViewProvider;

  public OfferProductListScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<OfferProductListScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public OfferProductListScreenPresenter get() {
    // Each call yields a different presenter, even if both providers return the same objects.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static OfferProductListScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<OfferProductListScreenContract.View> mViewProvider) {
    return new OfferProductListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Builds the presenter directly from values the caller already holds, with no providers
   * involved.
   */
  public static OfferProductListScreenPresenter newInstance(
      Retrofit retrofit, OfferProductListScreenContract.View mView) {
    return new OfferProductListScreenPresenter(retrofit, mView);
  }
}
