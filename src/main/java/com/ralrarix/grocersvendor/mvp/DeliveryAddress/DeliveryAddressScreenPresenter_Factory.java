/*
 * Creates DeliveryAddressScreenPresenter instances from a Retrofit provider and a View provider.
 * Each get() pulls values from both providers afresh, so whether the View is shared depends on the
 * provider passed in. newInstance lets callers that already hold both objects skip the providers.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class  DeliveryAddressScreenPresenter_Factory implements Factory<DeliveryAddressScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<DeliveryAddressScreenContract.View> mViewProvider;

  public DeliveryAddressScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<DeliveryAddressScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public DeliveryAddressScreenPresenter get() {
    // Arguments follow the constructor's order, Retrofit first and View second; swapping the
    // providers would not compile because their types differ.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static DeliveryAddressScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<DeliveryAddressScreenContract.View> mViewProvider) {
    return new DeliveryAddressScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static DeliveryAddressScreenPresenter newInstance(Retrofit retrofit,
      DeliveryAddressScreenContract.View mView) {
    return new DeliveryAddressScreenPresenter(retrofit, mView);
  }
}
