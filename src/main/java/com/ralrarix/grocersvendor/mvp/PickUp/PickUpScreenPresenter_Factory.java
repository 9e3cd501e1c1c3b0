/*
 * Builds PickUpScreenPresenter instances from two Providers, one for Retrofit and one for the
 * view. get() reads each provider again on every call and passes the values to newInstance, which
 * just calls the injected constructor, so each call yields a new presenter; create() is the static
 * way to obtain the factory.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PickUpScreenPresenter_Factory implements Factory<PickUpScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<PickUpScreenContract.View> mViewProvider;

  public PickUpScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<PickUpScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public PickUpScreenPresenter get() {
    // Whether successive presenters share a view depends on how the view provider passed in is
    // scoped.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static PickUpScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PickUpScreenContract.View> mViewProvider) {
    return new PickUpScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static PickUpScreenPresenter newInstance(Retrofit retrofit,
      PickUpScreenContract.View mView) {
    return new PickUpScreenPresenter(retrofit, mView);
  }
}
