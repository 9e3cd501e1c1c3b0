/*
 * Builds a DeliveryScreenPresenter from a Retrofit provider and a view provider. Each get pulls
 * one value from every provider and calls the constructor, so each call yields a new presenter.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DeliveryScreenPresenter_Factory implements Factory<DeliveryScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeliveryScreenContract.View> mViewProvider;

  public DeliveryScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<DeliveryScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public DeliveryScreenPresenter get() {
    // Arguments go in the constructor's order, Retrofit first and then the view. Each get asks
    // both providers again rather than reusing earlier values.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static DeliveryScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<DeliveryScreenContract.View> mViewProvider) {
    return new DeliveryScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static DeliveryScreenPresenter newInstance(
      Retrofit retrofit, DeliveryScreenContract.View view) {
    return new DeliveryScreenPresenter(retrofit, view);
  }
}
