/*
 * Supplies CategoryListScreenPresenter instances from a Retrofit provider and a view provider.
 * Each get() reads both providers again and hands the values to newInstance, which calls the
 * injected constructor directly, so every call yields a new presenter. create() and newInstance
 * are static, so other factories or components can use them without an instance.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CategoryListScreenPresenter_Factory implements Factory<CategoryListScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CategoryListScreenContract.View> mViewProvider;

  public CategoryListScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CategoryListScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CategoryListScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static CategoryListScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<CategoryListScreenContract.View> mViewProvider) {
    return new CategoryListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static CategoryListScreenPresenter newInstance(Retrofit retrofit,
      CategoryListScreenContract.View mView) {
    return new CategoryListScreenPresenter(retrofit, mView);
  }
}
