/*
 * Adapts ContactUsScreenModule to Dagger's Factory so a component can fetch the contract View on
 * demand. get and the static method both return the view stored in the module.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContactUsScreenModule_ProvidesMainScreenContractViewFactory implements Factory<ContactUsScreenContract.View> {
  private final ContactUsScreenModule module;

  public ContactUsScreenModule_ProvidesMainScreenContractViewFactory(
      ContactUsScreenModule module) {
    this.module = module;
  }

  @Override
  public ContactUsScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static ContactUsScreenModule_ProvidesMainScreenContractViewFactory create(
      ContactUsScreenModule module) {
    return new ContactUsScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static ContactUsScreenContract.View providesMainScreenContractView(
      ContactUsScreenModule instance) {
    // checkNotNullFromProvides throws if the module holds a null view, so that mistake is caught
    // while the presenter is being built.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
