/*
 * Fills ChangeMobileActivity's mainPresenter field under dagger's MembersInjector contract. The
 * provider given to the constructor or to create is kept. injectMembers asks it for a presenter on
 * each call and hands that to injectMainPresenter, which writes the package-visible field
 * directly, so the field must stay non-private and in this package.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.change_mobile.ChangeMobileScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeMobileActivity_MembersInjector implements MembersInjector<ChangeMobileActivity> {
  private final Provider<ChangeMobileScreenPresenter> mainPresenterProvider;

  public ChangeMobileActivity_MembersInjector(
      Provider<ChangeMobileScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ChangeMobileActivity> create(
      Provider<ChangeMobileScreenPresenter> mainPresenterProvider) {
    return new ChangeMobileActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ChangeMobileActivity instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(ChangeMobileActivity instance,
      ChangeMobileScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
