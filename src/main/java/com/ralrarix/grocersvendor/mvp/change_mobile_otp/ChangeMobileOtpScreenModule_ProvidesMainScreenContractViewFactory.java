/*
 * Wraps ChangeMobileOtpScreenModule as a Factory so the component can obtain the change mobile OTP
 * view through a Provider. Each get() asks the module again. Any caching comes from the
 * DoubleCheck wrapper that the component puts around this factory.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeMobileOtpScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<ChangeMobileOtpScreenContract.View> {
  private final ChangeMobileOtpScreenModule module;

  public ChangeMobileOtpScreenModule_ProvidesMainScreenContractViewFactory(
      ChangeMobileOtpScreenModule module) {
    this.module = module;
  }

  @Override
  public ChangeMobileOtpScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ChangeMobileOtpScreenModule_ProvidesMainScreenContractViewFactory create(
      ChangeMobileOtpScreenModule module) {
    return new ChangeMobileOtpScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static ChangeMobileOtpScreenContract.View providesMainScreenContractView(
      ChangeMobileOtpScreenModule instance) {
    // A null view from the module is turned into a NullPointerException here, before it can reach
    // the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
