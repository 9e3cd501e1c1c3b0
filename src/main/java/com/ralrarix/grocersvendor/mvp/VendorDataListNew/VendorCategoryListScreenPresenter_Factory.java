/*
 * Builds VendorCategoryListScreenPresenter instances from two providers, pulling a Retrofit and a
 * view from them on every get() call, so each call yields a new presenter. newInstance skips the
 * providers and constructs the presenter directly from values already in hand.
 * DaggerVendorCategoryListScreenComponent calls the presenter constructor itself rather than using
 * this class.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class VendorCategoryListScreenPresenter_Factory implements Factory<VendorCategoryListScreenPresenter> {
    private final Provider<Retrofit> retrofitProvider;

    private final Provider<VendorCategoryListScreenContract.View> mViewProvider;

    public VendorCategoryListScreenPresenter_Factory(
            Provider<Retrofit> retrofitProvider,
            Provider<VendorCategoryListScreenContract.View> mViewProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
    }

    @Override
    public VendorCategoryListScreenPresenter get() {
        return newInstance(retrofitProvider.get(), mViewProvider.get());
    }

    public static VendorCategoryListScreenPresenter_Factory create(
            Provider<Retrofit> retrofitProvider,
            Provider<VendorCategoryListScreenContract.View> mViewProvider) {
        return new VendorCategoryListScreenPresenter_Factory(retrofitProvider, mViewProvider);
    }

    public static VendorCategoryListScreenPresenter newInstance(
            Retrofit retrofit, VendorCategoryListScreenContract.View mView) {
        return new VendorCategoryListScreenPresenter(retrofit, mView);
    }
}
