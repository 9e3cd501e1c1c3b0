/*
 * Creates presenters on demand. Each get call pulls a Retrofit and a view from the two providers
 * and passes them to the constructor, so every get returns a new presenter.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ViewCartScreenPresenter_Factory
    implements Factory<ViewCartScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ViewCartScreenContract.View> mViewProvider;

  public ViewCartScreenPresenter_Factory(
      Provider<Retrofit> retrofitProviderParam,
      Provider<ViewCartScreenContract.View> mViewProviderParam) {

    this.retrofitProvider = retrofitProviderParam;
    this.mViewProvider = mViewProviderParam;
  }

  @Override
  public ViewCartScreenPresenter get() {
    // The providers are read on each call, not at construction, so their current values are used.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ViewCartScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProviderParam,
      Provider<ViewCartScreenContract.View> mViewProviderParam) {
    return new ViewCartScreenPresenter_Factory(retrofitProviderParam, mViewProviderParam);
  }

  /**
   * Builds a presenter from ready values without going through any provider.
   */
  public static ViewCartScreenPresenter newInstance(Retrofit retrofit,
      ViewCartScreenContract.View mView) {
    return new ViewCartScreenPresenter(retrofit, mView);
  }
}
