/*
 * Builds AddAddressListScreenPresenter from two Providers. Each get call pulls a Retrofit and a
 * view from them and returns a new presenter, so presenters are never shared.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddAddressListScreenPresenter_Factory implements Factory<AddAddressListScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AddAddressListScreenContract.View> mViewProvider;

  public AddAddressListScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<AddAddressListScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public AddAddressListScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static AddAddressListScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<AddAddressListScreenContract.View> mViewProvider) {
    return new AddAddressListScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Static path that skips the Providers, for a caller that already holds both dependencies.
   */
  public static AddAddressListScreenPresenter newInstance(Retrofit retrofit,
      AddAddressListScreenContract.View mView) {
    return new AddAddressListScreenPresenter(retrofit, mView);
  }
}
