/*
 * Dagger members injector for LoginWithMobileActivity. It holds a provider for the login
 * presenter, and on injectMembers it takes one instance from that provider and assigns it to the
 * activity's package-visible mainPresenter field.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.mobile_login.LoginMobileScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginWithMobileActivity_MembersInjector implements MembersInjector<LoginWithMobileActivity> {
  private final Provider<LoginMobileScreenPresenter> mainPresenterProvider;

  public LoginWithMobileActivity_MembersInjector(
      Provider<LoginMobileScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<LoginWithMobileActivity> create(
      Provider<LoginMobileScreenPresenter> mainPresenterProvider) {
    return new LoginWithMobileActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(LoginWithMobileActivity instance) {
    // get is called again on every injection, so the instance returned depends on the provider's
    // scope.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(LoginWithMobileActivity instance,
      LoginMobileScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
