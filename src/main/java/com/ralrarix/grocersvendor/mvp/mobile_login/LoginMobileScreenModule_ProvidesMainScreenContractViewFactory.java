/*
 * Adapts LoginMobileScreenModule's provides method to a Dagger Factory. Both get() and the static
 * helper call the module and reject a null result with NullPointerException. The mobile login
 * component wraps create()'s result in DoubleCheck, so the module is asked only once per
 * component.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginMobileScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<LoginMobileScreenContract.View> {
  private final LoginMobileScreenModule module;

  public LoginMobileScreenModule_ProvidesMainScreenContractViewFactory(
      LoginMobileScreenModule module) {
    this.module = module;
  }

  @Override
  public LoginMobileScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static LoginMobileScreenModule_ProvidesMainScreenContractViewFactory create(LoginMobileScreenModule module) {
    return new LoginMobileScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static LoginMobileScreenContract.View providesMainScreenContractView(LoginMobileScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
