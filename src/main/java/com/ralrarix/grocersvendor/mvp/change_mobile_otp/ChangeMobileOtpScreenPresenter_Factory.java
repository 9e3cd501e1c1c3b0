/*
 * Builds ChangeMobileOtpScreenPresenter instances from a Retrofit provider and a view provider.
 * Both providers are read again on each get(), so each call returns a separate presenter.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangeMobileOtpScreenPresenter_Factory
    implements Factory<ChangeMobileOtpScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChangeMobileOtpScreenContract.View> mViewProvider;

  public ChangeMobileOtpScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ChangeMobileOtpScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChangeMobileOtpScreenPresenter get() {
    // Resolves Retrofit first, then the view.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ChangeMobileOtpScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<ChangeMobileOtpScreenContract.View> mViewProvider) {
    return new ChangeMobileOtpScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Constructs the presenter directly from values that are already resolved. get() delegates here
   * after it has read the providers.
   */
  public static ChangeMobileOtpScreenPresenter newInstance(
      Retrofit retrofit, ChangeMobileOtpScreenContract.View mView) {
    return new ChangeMobileOtpScreenPresenter(retrofit, mView);
  }
}
