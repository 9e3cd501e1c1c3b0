/*
 * Dagger members injector for ChangePasswordFragment. It holds a provider of the presenter and,
 * for each fragment passed in, takes one presenter from the provider and writes it into the
 * fragment's package-visible mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.changepassword.ChangePasswordScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector implements MembersInjector<ChangePasswordFragment> {
  /**
   * Queried once per injectMembers call; whether that yields a new or shared presenter depends on
   * how the provider was built.
   */
  private final Provider<ChangePasswordScreenPresenter> mainPresenterProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<ChangePasswordScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<ChangePasswordScreenPresenter> mainPresenterProvider) {
    return new ChangePasswordFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Static so a caller that already holds a presenter can assign it without going through a
   * provider.
   */
  public static void injectMainPresenter(ChangePasswordFragment instance,
      ChangePasswordScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
