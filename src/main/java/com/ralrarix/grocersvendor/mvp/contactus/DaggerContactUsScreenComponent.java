/*
 * Implements ContactUsScreenComponent. The Builder requires a ContactUsScreenModule and a
 * NetComponent, and the constructor wires a cached view provider. Each inject call builds a new
 * presenter from NetComponent's Retrofit and that view, then sets it on the fragment.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerContactUsScreenComponent implements ContactUsScreenComponent {
  private final NetComponent netComponent;

  // Assigned once in initialize; DoubleCheck makes every get return the first view read from the
  // module.
  private Provider<ContactUsScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerContactUsScreenComponent(ContactUsScreenModule contactUsScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(contactUsScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private ContactUsScreenPresenter contactUsScreenPresenter() {
    // Throws if NetComponent returns a null Retrofit; a new presenter is made per inject call.
    return new ContactUsScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ContactUsScreenModule contactUsScreenModuleParam,final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ContactUsScreenModule_ProvidesMainScreenContractViewFactory.create(contactUsScreenModuleParam));
  }

  @Override
  public void inject(ContactUsFragment mainActivity) {
    injectContactUsFragment(mainActivity);
  }

  private ContactUsFragment injectContactUsFragment(
      ContactUsFragment instance) {
    // The presenter is placed into the fragment's field, so it is only usable after inject.
    ContactUsFragment_MembersInjector.injectMainPresenter(instance, contactUsScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ContactUsScreenModule contactUsScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder contactUsScreenModule(ContactUsScreenModule contactUsScreenModule) {
      this.contactUsScreenModule = Preconditions.checkNotNull(contactUsScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public ContactUsScreenComponent build() {
      // Throws IllegalStateException if either setter was skipped, so both inputs must be set
      // before build.
      Preconditions.checkBuilderRequirement(contactUsScreenModule, ContactUsScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerContactUsScreenComponent(contactUsScreenModule, netComponent);
    }
  }
}
