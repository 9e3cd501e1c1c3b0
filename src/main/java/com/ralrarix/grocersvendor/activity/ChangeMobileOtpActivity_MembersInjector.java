/*
 * Fills ChangeMobileOtpActivity's mainPresenter field under dagger's MembersInjector contract. The
 * provider given to the constructor or to create is held, and injectMembers takes one presenter
 * from it per call. injectMainPresenter assigns that instance to the field directly, so the field
 * must stay package-visible and this class must share the activity's package.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.change_mobile_otp.ChangeMobileOtpScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeMobileOtpActivity_MembersInjector implements MembersInjector<ChangeMobileOtpActivity> {
  private final Provider<ChangeMobileOtpScreenPresenter> mainPresenterProvider;

  public ChangeMobileOtpActivity_MembersInjector(
      Provider<ChangeMobileOtpScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ChangeMobileOtpActivity> create(
      Provider<ChangeMobileOtpScreenPresenter> mainPresenterProvider) {
    return new ChangeMobileOtpActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeMobileOtpActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(ChangeMobileOtpActivity instance,
      ChangeMobileOtpScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
