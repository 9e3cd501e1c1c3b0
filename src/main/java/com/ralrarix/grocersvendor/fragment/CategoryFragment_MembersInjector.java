/*
 * Dagger members injector for CategoryFragment. It keeps a Provider of CategoryListScreenPresenter
 * and, on injectMembers, assigns one presenter from it to the fragment's package-private
 * mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.VendorDataList.CategoryListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<CategoryListScreenPresenter> mainPresenterProvider;

  public CategoryFragment_MembersInjector(Provider<CategoryListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<CategoryListScreenPresenter> mainPresenterProvider) {
    return new CategoryFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // Asks the provider for a presenter on every call, so injecting twice fetches twice.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(CategoryFragment instance,
      CategoryListScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
