/*
 * Dagger members injector for HomeFragmentNew: injectMembers takes one CategoryScreenPresenter
 * from the provider and writes it directly into the fragment's mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.homefragment.CategoryScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragmentNew_MembersInjector implements MembersInjector<HomeFragmentNew> {
  private final Provider<CategoryScreenPresenter> mainPresenterProvider;

  public HomeFragmentNew_MembersInjector(Provider<CategoryScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<HomeFragmentNew> create(
      Provider<CategoryScreenPresenter> mainPresenterProvider) {
    return new HomeFragmentNew_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragmentNew instance) {
    // get() is called again on every injection, so whether instances are shared is decided by the
    // provider's binding, not by this class.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(
      HomeFragmentNew instance, CategoryScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
