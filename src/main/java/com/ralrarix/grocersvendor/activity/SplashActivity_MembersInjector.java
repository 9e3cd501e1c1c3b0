/*
 * Dagger members injector for SplashActivity: create and the constructor only store the provider,
 * and each injectMembers call takes one BranchScreenPresenter from it and writes it straight into
 * the activity's package-visible mainPresenter field.
 */
package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.getBranch.BranchScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<BranchScreenPresenter> mainPresenterProvider;

  public SplashActivity_MembersInjector(Provider<BranchScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<BranchScreenPresenter> mainPresenterProvider) {
    return new SplashActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // provider.get() runs once per injection, so whether the presenter is shared depends on the
    // provider given to create.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(SplashActivity instance,
      BranchScreenPresenter mainPresenter) {
    instance.mainPresenter = mainPresenter;
  }
}
