/*
 * Dagger factory for the OTP presenter: get() pulls a Retrofit and a View from its providers and
 * builds a new presenter each time, because the factory itself caches nothing.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangeMobileOtpVerifyScreenPresenter_Factory implements Factory<ChangeMobileOtpVerifyScreenPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<ChangeMobileOtpVerifyScreenContract.View> mViewProvider;

    public ChangeMobileOtpVerifyScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<ChangeMobileOtpVerifyScreenContract.View> mViewProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
    }

    @Override
    public ChangeMobileOtpVerifyScreenPresenter get() {
        // Providers are queried on every call, so whoever supplied them decides whether instances
        // are reused.
        return newInstance(retrofitProvider.get(), mViewProvider.get());
    }

    public static ChangeMobileOtpVerifyScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider, Provider<ChangeMobileOtpVerifyScreenContract.View> mViewProvider) {
        return new ChangeMobileOtpVerifyScreenPresenter_Factory(retrofitProvider, mViewProvider);
    }

    /**
     * Static path for a caller that already holds both dependencies and wants to skip the
     * providers; it performs no null checks.
     */
    public static ChangeMobileOtpVerifyScreenPresenter newInstance(Retrofit retrofit, ChangeMobileOtpVerifyScreenContract.View mView) {
        return new ChangeMobileOtpVerifyScreenPresenter(retrofit, mView);
    }
}
