/*
 * Supplies ForgotPasswordScreenPresenter instances from two providers. Each get() pulls a Retrofit
 * and a view again and passes them to the constructor through newInstance, so every call yields a
 * new presenter. DaggerForgotPasswordScreenComponent constructs its presenter directly rather than
 * through this factory.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgotPasswordScreenPresenter_Factory implements Factory<ForgotPasswordScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ForgotPasswordScreenContract.View> mViewProvider;

  public ForgotPasswordScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ForgotPasswordScreenContract.View> mViewProvider) {  
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ForgotPasswordScreenPresenter get() {  
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ForgotPasswordScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<ForgotPasswordScreenContract.View> mViewProvider) {  
    return new ForgotPasswordScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  /** Proxies {@link ForgotPasswordScreenPresenter#ForgotPasswordScreenPresenter(Retrofit, ForgotPasswordScreenContract.View)}. */
  public static ForgotPasswordScreenPresenter newInstance(Retrofit retrofit,
      ForgotPasswordScreenContract.View mView) {
    return new ForgotPasswordScreenPresenter(retrofit, mView);
  }
}
