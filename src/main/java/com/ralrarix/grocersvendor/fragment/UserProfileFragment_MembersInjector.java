/*
 * Sets the fragment's package-visible mainPresenter field from a Provider whenever Dagger injects
 * a UserProfileFragment; create only wraps the provider.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.userprofile.UserProfileScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<UserProfileScreenPresenter> mainPresenterProvider;

  public UserProfileFragment_MembersInjector(Provider<UserProfileScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<UserProfileFragment> create(Provider<UserProfileScreenPresenter> mainPresenterProvider) {
    return new UserProfileFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // Calls get on each injection, so the provider's scoping decides whether fragments share one
    // presenter.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(UserProfileFragment instance,
      UserProfileScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
