/*
 * Adapts ForgotPasswordScreenModule's view binding to Dagger's Factory interface. get() goes
 * through the static proxy, which calls the module method and throws NullPointerException if it
 * returns null. A module built with a null view therefore fails at the first lookup, not when the
 * module is built.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgotPasswordScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ForgotPasswordScreenContract.View> {
  private final ForgotPasswordScreenModule module;

  public ForgotPasswordScreenModule_ProvidesMainScreenContractViewFactory(
      ForgotPasswordScreenModule module) { 
    this.module = module;
  }

  @Override
  public ForgotPasswordScreenContract.View get() {  
    return providesMainScreenContractView(module);
  }

  /**
   * create only wraps the module; nothing is read from it until get() is called.
   */
  public static ForgotPasswordScreenModule_ProvidesMainScreenContractViewFactory create(
      ForgotPasswordScreenModule module) {  
    return new ForgotPasswordScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /** Proxies {@link ForgotPasswordScreenModule#providesMainScreenContractView()}. */
  public static ForgotPasswordScreenContract.View providesMainScreenContractView(
      ForgotPasswordScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());  
  }
}
