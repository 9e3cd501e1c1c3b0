/*
 * Builds CompleteProfileScreenPresenter for Dagger from a Retrofit provider and a View provider.
 * create wires the factory and newInstance calls the constructor directly, so a component can use
 * either.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompleteProfileScreenPresenter_Factory implements Factory<CompleteProfileScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CompleteProfileScreenContract.View> mViewProvider;

  public CompleteProfileScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<CompleteProfileScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CompleteProfileScreenPresenter get() {
    // Each get asks both providers again, so whether the Retrofit and view are shared depends on
    // how those providers are scoped.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static CompleteProfileScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<CompleteProfileScreenContract.View> mViewProvider) {
    return new CompleteProfileScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static CompleteProfileScreenPresenter newInstance(Retrofit retrofit,
      CompleteProfileScreenContract.View view) {
    return new CompleteProfileScreenPresenter(retrofit, view);
  }
}
