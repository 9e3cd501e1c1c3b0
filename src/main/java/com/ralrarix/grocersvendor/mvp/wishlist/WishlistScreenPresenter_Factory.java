/*
 * Builds WishlistScreenPresenter objects from a Retrofit provider and a view provider, pulling a
 * value from each on every get.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WishlistScreenPresenter_Factory implements Factory<WishlistScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WishlistScreenContract.View> mViewProvider;

  public WishlistScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<WishlistScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public WishlistScreenPresenter get() {
    // Each get returns a new presenter. Whether the Retrofit or the view is shared between
    // presenters depends on whether the given providers cache.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static WishlistScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<WishlistScreenContract.View> mViewProvider) {
    return new WishlistScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Lets callers that already hold both values build a presenter without any providers.
   */
  public static WishlistScreenPresenter newInstance(
      Retrofit retrofit, WishlistScreenContract.View mView) {
    return new WishlistScreenPresenter(retrofit, mView);
  }
}
