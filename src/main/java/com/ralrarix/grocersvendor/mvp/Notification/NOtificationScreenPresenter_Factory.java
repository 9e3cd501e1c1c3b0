/*
 * Dagger Factory that builds a NOtificationScreenPresenter from a Retrofit provider and a view
 * provider. get() asks both providers on each call and constructs a new presenter. The static
 * create and newInstance let callers build the factory or the presenter directly.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NOtificationScreenPresenter_Factory
    implements Factory<NOtificationScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<NotificationScreenContract.View> mViewProvider;

  public NOtificationScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<NotificationScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public NOtificationScreenPresenter get() {
    // Nothing is cached here. Two get calls yield two presenters, even when the providers return
    // the same Retrofit and view.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static NOtificationScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<NotificationScreenContract.View> mViewProvider) {
    return new NOtificationScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Lets a caller that already holds both dependencies build the presenter without going through
   * providers.
   */
  public static NOtificationScreenPresenter newInstance(
      Retrofit retrofit, NotificationScreenContract.View mView) {
    return new NOtificationScreenPresenter(retrofit, mView);
  }
}
