/*
 * Implements AddAddressListScreenComponent. Builder collects the module and NetComponent, the
 * constructor wires the view provider, and inject sets a presenter on AddAddressFragment. The view
 * provider is wrapped in DoubleCheck, so each component creates the view only once. A new
 * presenter is built on every inject call, and each one asks NetComponent for Retrofit. build
 * throws unless both dependencies were set.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.AddAddressFragment;
import com.ralrarix.grocersvendor.fragment.AddAddressFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddAddressListScreenComponent implements AddAddressListScreenComponent {
  /**
   * Assigned in initialize, which the constructor calls, so it is set before inject can run.
   */
  private Provider<AddAddressListScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerAddAddressListScreenComponent addAddressListScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerAddAddressListScreenComponent(
      AddAddressListScreenModule addAddressListScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(addAddressListScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromComponent throws if NetComponent returns a null Retrofit, so a broken network
   * graph fails at injection time.
   */
  private AddAddressListScreenPresenter addAddressListScreenPresenter() {
    return new AddAddressListScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AddAddressListScreenModule addAddressListScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck caches the first result to match CustomScope, so every presenter from this
    // component gets the same view.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(AddAddressListScreenModule_ProvidesMainScreenContractViewFactory.create(addAddressListScreenModuleParam));
  }

  @Override
  public void inject(AddAddressFragment activity) {
    injectAddAddressFragment(activity);
  }

  /**
   * Hands the new presenter to the fragment through
   * AddAddressFragment_MembersInjector.injectMainPresenter.
   */
  private AddAddressFragment injectAddAddressFragment(AddAddressFragment instance) {
    AddAddressFragment_MembersInjector.injectMainPresenter(instance, addAddressListScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private AddAddressListScreenModule addAddressListScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder addAddressListScreenModule(
        AddAddressListScreenModule addAddressListScreenModule) {
      // Rejects a null module at once with NullPointerException.
      this.addAddressListScreenModule = Preconditions.checkNotNull(addAddressListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public AddAddressListScreenComponent build() {
      // Throws IllegalStateException naming the missing class when a setter was never called.
      Preconditions.checkBuilderRequirement(addAddressListScreenModule, AddAddressListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerAddAddressListScreenComponent(addAddressListScreenModule, netComponent);
    }
  }
}
