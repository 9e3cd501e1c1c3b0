/*
 * Dagger members injector for VerifyMobileOtpActivity: create and the constructor only store the
 * provider, and each injectMembers call fetches a ChangeMobileOtpVerifyScreenPresenter and writes
 * it into the activity's package-visible mainPresenter field.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.otp_verify.ChangeMobileOtpVerifyScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyMobileOtpActivity_MembersInjector implements MembersInjector<VerifyMobileOtpActivity> {
  private final Provider<ChangeMobileOtpVerifyScreenPresenter> mainPresenterProvider;

  public VerifyMobileOtpActivity_MembersInjector(
      Provider<ChangeMobileOtpVerifyScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<VerifyMobileOtpActivity> create(
      Provider<ChangeMobileOtpVerifyScreenPresenter> mainPresenterProvider) {
    return new VerifyMobileOtpActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(VerifyMobileOtpActivity instance) {
    // One provider.get() per injection; the activity calls inject from setupDagger, after its
    // views are bound.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(VerifyMobileOtpActivity instance,
      ChangeMobileOtpVerifyScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
