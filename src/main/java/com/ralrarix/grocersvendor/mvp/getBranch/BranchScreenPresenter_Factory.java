/*
 * Supplies BranchScreenPresenter instances: each get() pulls a Retrofit and a view from the two
 * providers and passes them to the constructor through newInstance, so every call returns a new
 * presenter. DaggerBranchScreenComponent builds its presenter directly instead.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BranchScreenPresenter_Factory implements Factory<BranchScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<BranchScreenContract.View> mViewProvider;

  public BranchScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<BranchScreenContract.View> mViewProvider) {  
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public BranchScreenPresenter get() {  
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static BranchScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<BranchScreenContract.View> mViewProvider) {  
    return new BranchScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /** Proxies {@link BranchScreenPresenter#BranchScreenPresenter(Retrofit, BranchScreenContract.View)}. */
  public static BranchScreenPresenter newInstance(Retrofit retrofit,
      BranchScreenContract.View mView) {
    return new BranchScreenPresenter(retrofit, mView);
  }
}
