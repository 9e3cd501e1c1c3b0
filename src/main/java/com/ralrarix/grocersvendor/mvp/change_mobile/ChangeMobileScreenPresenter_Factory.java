/*
 * Builds ChangeMobileScreenPresenter from two Providers. Each get call pulls a Retrofit and a view
 * from them and returns a new presenter, so presenters are never shared.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangeMobileScreenPresenter_Factory implements Factory<ChangeMobileScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChangeMobileScreenContract.View> mViewProvider;

  public ChangeMobileScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ChangeMobileScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChangeMobileScreenPresenter get() {
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ChangeMobileScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ChangeMobileScreenContract.View> mViewProvider) {
    return new ChangeMobileScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Static path that skips the Providers, for a caller that already holds both dependencies.
   */
  public static ChangeMobileScreenPresenter newInstance(Retrofit retrofit,
      ChangeMobileScreenContract.View mView) {
    return new ChangeMobileScreenPresenter(retrofit, mView);
  }
}
