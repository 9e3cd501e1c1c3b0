/*
 * Fills LoginActivity's mainPresenter from a Provider. create or the constructor keeps the
 * provider, and each injectMembers call takes one presenter from it and passes it to
 * injectMainPresenter.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.login.LoginScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginScreenPresenter> mainPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginScreenPresenter> mainPresenterProvider) {
    return new LoginActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      LoginActivity instance, LoginScreenPresenter mainPresenter) {
    // Direct assignment works because mainPresenter has package access and this class is in the
    // same package.
    instance.mainPresenter = mainPresenter;
  }
}
