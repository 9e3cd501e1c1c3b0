/*
 * Supplies AboutUsScreenPresenter objects from two providers. Every get() pulls a Retrofit and a
 * view from them and returns a new presenter, so nothing is cached here. newInstance constructs
 * the presenter directly from given values, and DaggerAboutUsScreenComponent calls the constructor
 * itself instead of this class.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class AboutUsScreenPresenter_Factory implements Factory<AboutUsScreenPresenter> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<AboutUsScreenContract.View> mViewProvider;

    public AboutUsScreenPresenter_Factory(
            Provider<Retrofit> retrofitProvider, Provider<AboutUsScreenContract.View> mViewProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
    }

    @Override
    public AboutUsScreenPresenter get() {
        return newInstance(retrofitProvider.get(), mViewProvider.get());
    }

    public static AboutUsScreenPresenter_Factory create(
            Provider<Retrofit> retrofitProvider, Provider<AboutUsScreenContract.View> mViewProvider) {
        return new AboutUsScreenPresenter_Factory(retrofitProvider, mViewProvider);
    }

    public static AboutUsScreenPresenter newInstance(
            Retrofit retrofit, AboutUsScreenContract.View mView) {
        return new AboutUsScreenPresenter(retrofit, mView);
    }
}
