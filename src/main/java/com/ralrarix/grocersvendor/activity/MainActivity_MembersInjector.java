package com.ralrarix.grocersvendor.activity;

import com.ralrarix.grocersvendor.mvp.logout.LogoutScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts the presenter into MainActivity. create wraps a provider, and injectMembers takes one
 * presenter from it and writes it straight into the activity's package-private field.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<LogoutScreenPresenter> mainPresenterProvider;

  public MainActivity_MembersInjector(Provider<LogoutScreenPresenter> mainPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
  }

  /**
   * Equivalent to calling the constructor.
   */
  public static MembersInjector<MainActivity> create(
      Provider<LogoutScreenPresenter> mainPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Calls provider.get() on every injection. Whether that returns a fresh presenter depends on
    // the component's scoping.
    injectMainPresenter(instance, mainPresenterProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance,
      LogoutScreenPresenter mainPresenter) {
    // A direct field write, which is why MainActivity.mainPresenter cannot be private.
    instance.mainPresenter = mainPresenter;
  }
}
