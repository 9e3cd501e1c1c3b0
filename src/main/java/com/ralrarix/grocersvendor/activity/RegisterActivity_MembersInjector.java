/*
 * Dagger members injector for RegisterActivity. It keeps a provider for the register presenter,
 * and each time injectMembers runs it assigns the provider's result to the activity's
 * mainPresenter field.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.register.RegisterScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterScreenPresenter> mainPresenterProvider;

  public RegisterActivity_MembersInjector(
      Provider<RegisterScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterScreenPresenter> mainPresenterProvider) {
    return new RegisterActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(RegisterActivity instance,
      RegisterScreenPresenter mainPresenter) {
    // The field is assigned directly, so mainPresenter has to stay non-private and visible within
    // this package.
    instance.mainPresenter = mainPresenter;
  }
}
