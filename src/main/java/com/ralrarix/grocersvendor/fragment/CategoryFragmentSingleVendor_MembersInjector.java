/*
 * Dagger members injector for CategoryFragmentSingleVendor. It keeps a Provider of
 * VendorCategoryListScreenPresenter, and on each injectMembers call it takes one presenter from
 * that provider and assigns it to the fragment's package-private mainPresenter field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.VendorDataListNew.VendorCategoryListScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragmentSingleVendor_MembersInjector implements MembersInjector<CategoryFragmentSingleVendor> {
  private final Provider<VendorCategoryListScreenPresenter> mainPresenterProvider;

  public CategoryFragmentSingleVendor_MembersInjector(
      Provider<VendorCategoryListScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<CategoryFragmentSingleVendor> create(
      Provider<VendorCategoryListScreenPresenter> mainPresenterProvider) {
    return new CategoryFragmentSingleVendor_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragmentSingleVendor instance) {
    // Calls get() once per injection; whether that yields a new or a shared presenter depends on
    // the provider's binding.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  /**
   * Being static, this lets a component set the field with an already-obtained presenter without
   * building an injector.
   */
  public static void injectMainPresenter(CategoryFragmentSingleVendor instance,
      VendorCategoryListScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
