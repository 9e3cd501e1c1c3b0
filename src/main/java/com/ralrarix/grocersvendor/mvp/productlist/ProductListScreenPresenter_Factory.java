/*
 * Builds ProductListScreenPresenter instances for Dagger from two providers. Each get() pulls a
 * Retrofit and a view, so every call yields a new presenter, and newInstance does the same from
 * values already in hand. The components in this package construct the presenter directly rather
 * than through this class.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ProductListScreenPresenter_Factory implements Factory<ProductListScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ProductListScreenContract.View> mViewProvider;

  public ProductListScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ProductListScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ProductListScreenPresenter get() {
    // The providers are read each time get() runs, not at construction, so a caching view provider
    // hands back the same view for every presenter.
    return new ProductListScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static ProductListScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ProductListScreenContract.View> mViewProvider) {
    return new ProductListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /** Proxies {@link ProductListScreenPresenter#ProductListScreenPresenter(Retrofit, ProductListScreenContract.View)}. */
  public static ProductListScreenPresenter newInstance(Retrofit retrofit,
      ProductListScreenContract.View mview) {
    return new ProductListScreenPresenter(retrofit, mview);
  }
}
