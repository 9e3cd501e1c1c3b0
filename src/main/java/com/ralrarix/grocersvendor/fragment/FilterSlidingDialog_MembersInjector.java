/*
 * Dagger members injector for FilterSlidingDialog: it holds a provider, and on injectMembers it
 * takes a FilterScreenPresenter from that provider and assigns it to the dialog's package-visible
 * field.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.filter.FilterScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterSlidingDialog_MembersInjector implements MembersInjector<FilterSlidingDialog> {
  private final Provider<FilterScreenPresenter> filterScreenPresenterProvider;

  public FilterSlidingDialog_MembersInjector(
      Provider<FilterScreenPresenter> filterScreenPresenterProvider) {
    this.filterScreenPresenterProvider = filterScreenPresenterProvider;
  }

  public static MembersInjector<FilterSlidingDialog> create(
      Provider<FilterScreenPresenter> filterScreenPresenterProvider) {
    return new FilterSlidingDialog_MembersInjector(filterScreenPresenterProvider);
  }

  @Override
  public void injectMembers(FilterSlidingDialog instance) {
    // The provider is asked once per injection, so each dialog receives whatever instance the
    // provider returns.
    injectFilterScreenPresenter(instance, filterScreenPresenterProvider.get());
  }

  public static void injectFilterScreenPresenter(FilterSlidingDialog instance,
      FilterScreenPresenter filterScreenPresenter) {
    instance.filterScreenPresenter = filterScreenPresenter;
  }
}
