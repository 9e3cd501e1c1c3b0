/*
 * Wraps ChangePasswordScreenModule as a Factory so the component can obtain the change password
 * view through a Provider. Caching is added by the component's DoubleCheck wrapper, not here.
 */
package com.ralrarix.grocersvendor.mvp.changepassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangePasswordScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ChangePasswordScreenContract.View> {
  private final ChangePasswordScreenModule module;

  public ChangePasswordScreenModule_ProvidesMainScreenContractViewFactory(
      ChangePasswordScreenModule module) {
    this.module = module;
  }

  @Override
  public ChangePasswordScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ChangePasswordScreenModule_ProvidesMainScreenContractViewFactory create(
      ChangePasswordScreenModule module) {
    return new ChangePasswordScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static ChangePasswordScreenContract.View providesMainScreenContractView(
      ChangePasswordScreenModule instance) {
    // Turns a null view from the module into a NullPointerException before it can reach the
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
