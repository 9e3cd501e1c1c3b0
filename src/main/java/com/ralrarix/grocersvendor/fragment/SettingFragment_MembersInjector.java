/*
 * Dagger members injector that fills SettingFragment's package-visible mainPresenter field from a
 * provider. injectMembers asks the provider for a presenter on each call and passes it to the
 * static injectMainPresenter, which can also be called directly. create builds the injector from
 * that provider.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.Notification.NOtificationScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  private final Provider<NOtificationScreenPresenter> mainPresenterProvider;

  public SettingFragment_MembersInjector(Provider<NOtificationScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<NOtificationScreenPresenter> mainPresenterProvider) {
    return new SettingFragment_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(SettingFragment instance,
      NOtificationScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
