/*
 * Sets the presenter field of CompleteProfileActivity from a provider, taking a fresh value from
 * the provider each time injectMembers runs.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.complete_profile.CompleteProfileScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteProfileActivity_MembersInjector implements MembersInjector<CompleteProfileActivity> {
  private final Provider<CompleteProfileScreenPresenter> completeProfileScreenPresenterProvider;

  public CompleteProfileActivity_MembersInjector(
      Provider<CompleteProfileScreenPresenter> completeProfileScreenPresenterProvider) {
    this.completeProfileScreenPresenterProvider = completeProfileScreenPresenterProvider;
  }

  public static MembersInjector<CompleteProfileActivity> create(
      Provider<CompleteProfileScreenPresenter> completeProfileScreenPresenterProvider) {
    return new CompleteProfileActivity_MembersInjector(completeProfileScreenPresenterProvider);
  }

  @Override
  public void injectMembers(CompleteProfileActivity instance) {
    // Asks the provider for a presenter on every call and assigns it through the static helper.
    injectCompleteProfileScreenPresenter(instance, completeProfileScreenPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why the field in the activity is not
   * private.
   */
  public static void injectCompleteProfileScreenPresenter(CompleteProfileActivity instance,
      CompleteProfileScreenPresenter completeProfileScreenPresenter) {
    instance.completeProfileScreenPresenter = completeProfileScreenPresenter;
  }
}
