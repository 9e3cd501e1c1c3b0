/*
 * Builds ContactUsScreenPresenter for Dagger from a Retrofit provider and a View provider, either
 * through a factory made by create or directly through newInstance.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactUsScreenPresenter_Factory implements Factory<ContactUsScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ContactUsScreenContract.View> mViewProvider;

  public ContactUsScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<ContactUsScreenContract.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ContactUsScreenPresenter get() {
    // Both providers are asked afresh on each get, so sharing depends on their scoping.
    return newInstance(retrofitProvider.get(), mViewProvider.get());
  }

  public static ContactUsScreenPresenter_Factory create(
      Provider<Retrofit> retrofitProvider,
      Provider<ContactUsScreenContract.View> mViewProvider) {
    return new ContactUsScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }

  public static ContactUsScreenPresenter newInstance(Retrofit retrofit,
      ContactUsScreenContract.View view) {
    return new ContactUsScreenPresenter(retrofit, view);
  }
}
