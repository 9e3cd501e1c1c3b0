/*
 * Adapts a LoginScreenModule into a provider of its view by calling the module's @Provides method
 * on each get, without caching the result.
 */
package com.ralrarix.grocersvendor.mvp.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<LoginScreenContract.View> {
  private final LoginScreenModule module;

  public LoginScreenModule_ProvidesMainScreenContractViewFactory(LoginScreenModule module) {
    this.module = module;
  }

  @Override
  public LoginScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static LoginScreenModule_ProvidesMainScreenContractViewFactory create(
      LoginScreenModule module) {
    return new LoginScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static LoginScreenContract.View providesMainScreenContractView(LoginScreenModule instance) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
