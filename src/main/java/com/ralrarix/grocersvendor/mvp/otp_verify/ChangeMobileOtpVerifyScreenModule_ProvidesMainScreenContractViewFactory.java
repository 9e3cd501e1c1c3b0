/*
 * Dagger factory that supplies the OTP screen's View by calling the module's provider method; the
 * component wraps it in a caching provider.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeMobileOtpVerifyScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ChangeMobileOtpVerifyScreenContract.View> {
  private final ChangeMobileOtpVerifyScreenModule module;

  public ChangeMobileOtpVerifyScreenModule_ProvidesMainScreenContractViewFactory(ChangeMobileOtpVerifyScreenModule module) {
    this.module = module;
  }

  @Override
  public ChangeMobileOtpVerifyScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ChangeMobileOtpVerifyScreenModule_ProvidesMainScreenContractViewFactory create(ChangeMobileOtpVerifyScreenModule module) {
    return new ChangeMobileOtpVerifyScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Throws NullPointerException if the module was built with a null view, so a missing view fails
   * at its first lookup rather than inside the presenter.
   */
  public static ChangeMobileOtpVerifyScreenContract.View providesMainScreenContractView(ChangeMobileOtpVerifyScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
