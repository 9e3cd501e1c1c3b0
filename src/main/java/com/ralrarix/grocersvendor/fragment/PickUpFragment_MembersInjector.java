/*
 * Fills PickUpFragment's presenter field from a Provider. The direct assignment works because the
 * field is package-private and this class is in the same package.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.PickUp.PickUpScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickUpFragment_MembersInjector implements MembersInjector<PickUpFragment> {
  private final Provider<PickUpScreenPresenter> presenterProvider;

  public PickUpFragment_MembersInjector(Provider<PickUpScreenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PickUpFragment> create(
      Provider<PickUpScreenPresenter> presenterProvider) {
    return new PickUpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PickUpFragment instance) {
    // get() runs on every injection, so the fragment receives whatever instance the provider
    // returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance, and any presenter already there
   * is replaced.
   */
  public static void injectPresenter(PickUpFragment instance, PickUpScreenPresenter presenter) {
    instance.presenter = presenter;
  }
}
