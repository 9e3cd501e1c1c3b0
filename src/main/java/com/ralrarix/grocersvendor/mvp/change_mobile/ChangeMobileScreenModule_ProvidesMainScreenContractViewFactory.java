/*
 * Wraps ChangeMobileScreenModule as a Factory so the component can ask for the view through a
 * Provider; both get and the static method go to the module's provider method.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeMobileScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ChangeMobileScreenContract.View> {
  private final ChangeMobileScreenModule module;

  public ChangeMobileScreenModule_ProvidesMainScreenContractViewFactory(
      ChangeMobileScreenModule module) {
    this.module = module;
  }

  @Override
  public ChangeMobileScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ChangeMobileScreenModule_ProvidesMainScreenContractViewFactory create(
      ChangeMobileScreenModule module) {
    return new ChangeMobileScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Throws NullPointerException if the module holds a null view, so a bad module fails at
   * injection instead of later inside the presenter.
   */
  public static ChangeMobileScreenContract.View providesMainScreenContractView(
      ChangeMobileScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
