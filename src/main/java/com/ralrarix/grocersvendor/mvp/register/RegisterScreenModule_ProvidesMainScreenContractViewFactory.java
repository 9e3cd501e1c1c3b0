/*
 * Wraps RegisterScreenModule as a provider of the register view. Both get() and the static helper
 * call the module every time, and caching comes only from the DoubleCheck the component adds
 * around create's result.
 */
package com.ralrarix.grocersvendor.mvp.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<RegisterScreenContract.View> {
  private final RegisterScreenModule module;

  public RegisterScreenModule_ProvidesMainScreenContractViewFactory(
      RegisterScreenModule module) {
    this.module = module;
  }

  @Override
  public RegisterScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static RegisterScreenModule_ProvidesMainScreenContractViewFactory create(
      RegisterScreenModule module) {
    return new RegisterScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static RegisterScreenContract.View providesMainScreenContractView(
      RegisterScreenModule instance) {
    // Throws NullPointerException when the module returns null, for example when the module was
    // constructed with a null view.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
