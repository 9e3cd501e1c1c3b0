/*
 * Sets the presenter field of ForgotPasswordActivity from a provider, taking a new value from the
 * provider on every injectMembers call.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.forgotpassword.ForgotPasswordScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector implements MembersInjector<ForgotPasswordActivity> {
  private final Provider<ForgotPasswordScreenPresenter> mainPresenterProvider;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ForgotPasswordScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ForgotPasswordActivity> create(
      Provider<ForgotPasswordScreenPresenter> mainPresenterProvider) {
    return new ForgotPasswordActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    // Asks the provider for a presenter each time and hands it to the static helper.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Assigns the activity's package-private field directly, so that field cannot be private.
   */
  public static void injectMainPresenter(ForgotPasswordActivity instance,
      ForgotPasswordScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
