/*
 * Builds TimeSlotScreenPresenter instances for Dagger from a Retrofit provider and a contract view
 * provider, either through get() or directly via newInstance.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TimeSlotScreenPresenter_Factory implements Factory<TimeSlotScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<TimeSlotScreenContract.View> mViewProvider;

  public TimeSlotScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<TimeSlotScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public TimeSlotScreenPresenter get() {
    // Each get() asks both providers again and returns a new presenter; whether the Retrofit or
    // view objects repeat depends on those providers.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static TimeSlotScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<TimeSlotScreenContract.View> mViewProvider) {
    return new TimeSlotScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /**
   * Skips the providers, so callers pass ready values.
   */
  public static TimeSlotScreenPresenter newInstance(Retrofit retrofit,
      TimeSlotScreenContract.View mView) {
    return new TimeSlotScreenPresenter(retrofit, mView);
  }
}
