/*
 * Adapts CompleteProfileScreenModule to Dagger's Factory so a component can ask for the contract
 * View on demand. get and the static method both return the view stored in the module.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompleteProfileScreenModule_ProvidesMainScreenContractViewFactory implements Factory<CompleteProfileScreenContract.View> {
  private final CompleteProfileScreenModule module;

  public CompleteProfileScreenModule_ProvidesMainScreenContractViewFactory(
      CompleteProfileScreenModule module) {
    this.module = module;
  }

  @Override
  public CompleteProfileScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static CompleteProfileScreenModule_ProvidesMainScreenContractViewFactory create(
      CompleteProfileScreenModule module) {
    return new CompleteProfileScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static CompleteProfileScreenContract.View providesMainScreenContractView(
      CompleteProfileScreenModule instance) {
    // checkNotNullFromProvides throws if the module was built with a null view, so that mistake
    // shows up while the presenter is being built rather than later at a view callback.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
