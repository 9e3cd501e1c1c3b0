/*
 * Builds UserProfileScreenPresenter instances for Dagger from a Retrofit provider and a contract
 * view provider, through get() or directly via newInstance.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserProfileScreenPresenter_Factory implements Factory<UserProfileScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<UserProfileScreenContract.View> mViewProvider;

  public UserProfileScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<UserProfileScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public UserProfileScreenPresenter get() {
    // Each get() asks both providers again and returns a new presenter, so two calls never share a
    // presenter.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static UserProfileScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<UserProfileScreenContract.View> mViewProvider) {
    return new UserProfileScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Bypasses the providers: callers supply the Retrofit and view directly, in the order the
   * presenter's constructor takes them.
   */
  public static UserProfileScreenPresenter newInstance(Retrofit retrofit,
      UserProfileScreenContract.View mView) {
    return new UserProfileScreenPresenter(retrofit, mView);
  }
}
