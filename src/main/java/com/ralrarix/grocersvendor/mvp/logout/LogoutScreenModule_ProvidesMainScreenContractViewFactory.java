/*
 * Adapts LogoutScreenModule's provides method to a Dagger Factory. Both get() and the static
 * helper call the module and reject a null result with NullPointerException. The logout component
 * wraps create()'s result in DoubleCheck, so the module is asked only once per component.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<LogoutScreenContract.View> {
  private final LogoutScreenModule module;

  public LogoutScreenModule_ProvidesMainScreenContractViewFactory(
      LogoutScreenModule module) {
    this.module = module;
  }

  @Override
  public LogoutScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static LogoutScreenModule_ProvidesMainScreenContractViewFactory create(LogoutScreenModule module) {
    return new LogoutScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static LogoutScreenContract.View providesMainScreenContractView(LogoutScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
