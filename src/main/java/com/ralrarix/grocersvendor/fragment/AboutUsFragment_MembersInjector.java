/*
 * Supplies the fragment's mainPresenter for dependency injection. It holds a presenter provider,
 * and each injectMembers call takes an instance from it and assigns it through the static
 * injectMainPresenter, which writes the package-visible field directly.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.aboutus.AboutUsScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutUsFragment_MembersInjector implements MembersInjector<AboutUsFragment> {
  private final Provider<AboutUsScreenPresenter> mainPresenterProvider;

  public AboutUsFragment_MembersInjector(Provider<AboutUsScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<AboutUsFragment> create(
      Provider<AboutUsScreenPresenter> mainPresenterProvider) {
    return new AboutUsFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(AboutUsFragment instance) {
    // Calls get() once per injection; whether repeated calls share an instance depends on the
    // provider.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      AboutUsFragment instance, AboutUsScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
