/*
 * Dagger factory for CheckoutScreenPresenter: get() queries both providers and constructs a new
 * presenter on every call, leaving any reuse to the providers it was given.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutScreenPresenter_Factory implements Factory<CheckoutScreenPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<CheckoutScreenContract.View> mViewProvider;

    public CheckoutScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<CheckoutScreenContract.View> mViewProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
    }

    @Override
    public CheckoutScreenPresenter get() {
        // The View provider is the component's cached one when it is used through the component,
        // so presenters built here share that View.
        return newInstance(retrofitProvider.get(), mViewProvider.get());
    }

    public static CheckoutScreenPresenter_Factory create(Provider<Retrofit> retrofitProvider, Provider<CheckoutScreenContract.View> mViewProvider) {
        return new CheckoutScreenPresenter_Factory(retrofitProvider, mViewProvider);
    }

    /**
     * Builds a presenter directly from dependencies already in hand, bypassing the providers and
     * doing no null checks.
     */
    public static CheckoutScreenPresenter newInstance(Retrofit retrofit, CheckoutScreenContract.View mView) {
        return new CheckoutScreenPresenter(retrofit, mView);
    }
}
