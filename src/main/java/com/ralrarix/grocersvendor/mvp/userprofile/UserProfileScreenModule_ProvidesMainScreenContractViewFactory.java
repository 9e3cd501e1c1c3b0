/*
 * Lets Dagger obtain the user profile contract view from a held UserProfileScreenModule;
 * DaggerUserProfileScreenComponent wraps an instance of it in DoubleCheck.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserProfileScreenModule_ProvidesMainScreenContractViewFactory implements Factory<UserProfileScreenContract.View> {
  private final UserProfileScreenModule module;

  public UserProfileScreenModule_ProvidesMainScreenContractViewFactory(
      UserProfileScreenModule module) {
    this.module = module;
  }

  @Override
  public UserProfileScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static UserProfileScreenModule_ProvidesMainScreenContractViewFactory create(
      UserProfileScreenModule module) {
    return new UserProfileScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static UserProfileScreenContract.View providesMainScreenContractView(
      UserProfileScreenModule instance) {
    // Throws rather than return null, so a module constructed with a null view fails on the first
    // get().
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
