package com.ralrarix.grocersvendor.mvp.changepassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Creates ChangePasswordScreenPresenter instances from a Retrofit provider and a view provider.
 * Each get() reads both providers again and returns a separate presenter.
 */
public final class ChangePasswordScreenPresenter_Factory
    implements Factory<ChangePasswordScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChangePasswordScreenContract.View> mViewProvider;

  public ChangePasswordScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ChangePasswordScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChangePasswordScreenPresenter get() {
    // Resolves Retrofit first, then the view.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ChangePasswordScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<ChangePasswordScreenContract.View> mViewProvider) {
    return new ChangePasswordScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Constructs the presenter from values that are already resolved, so a caller holding a Retrofit
   * and a view can skip the providers. get() delegates here.
   */
  public static ChangePasswordScreenPresenter newInstance(
      Retrofit retrofit, ChangePasswordScreenContract.View mView) {
    return new ChangePasswordScreenPresenter(retrofit, mView);
  }
}
