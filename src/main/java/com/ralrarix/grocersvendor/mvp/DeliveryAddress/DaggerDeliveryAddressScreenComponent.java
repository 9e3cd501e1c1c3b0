/*
 * Builds the delivery-address screen component. The Builder collects a DeliveryAddressScreenModule
 * and a NetComponent, and build() rejects either one if it is missing. The constructor then wires
 * a cached provider for the screen's View. Each inject call creates a fresh
 * DeliveryAddressScreenPresenter from the NetComponent's Retrofit and that View, and stores it in
 * the fragment's presenter field. The two fragments therefore get separate presenters but share
 * one View object per component.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment_MembersInjector;
import com.ralrarix.grocersvendor.fragment.SelectAddressListFragment;
import com.ralrarix.grocersvendor.fragment.SelectAddressListFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class  DaggerDeliveryAddressScreenComponent implements DeliveryAddressScreenComponent {
  private Provider<DeliveryAddressScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private final DaggerDeliveryAddressScreenComponent deliveryAddressScreenComponent = this;

  private DaggerDeliveryAddressScreenComponent(DeliveryAddressScreenModule deliveryAddressScreenModule, NetComponent netComponent) {
    this.netComponent = netComponent;
    initialize(deliveryAddressScreenModule, netComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call, so the two inject paths never share presenter state;
   * checkNotNullFromComponent throws if NetComponent supplies a null Retrofit.
   */
  private DeliveryAddressScreenPresenter deliveryAddressScreenPresenter() {
    return new DeliveryAddressScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()),providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DeliveryAddressScreenModule deliveryAddressScreenModule, final NetComponent netComponent) {
    // DoubleCheck caches the first value it gets, so the module's View is fetched once and reused
    // for every presenter this component creates.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(DeliveryAddressScreenModule_ProvidesMainScreenContractViewFactory.create(deliveryAddressScreenModule));
   }

  @Override
  public void inject(DeliveryAddressListFragment locationActivity) {
    injectDeliveryAddressListFragment(locationActivity);
  }

  @Override
  public void inject(SelectAddressListFragment locationActivity) {
    injectSelectAddressListFragment(locationActivity);
  }

  private DeliveryAddressListFragment injectDeliveryAddressListFragment(DeliveryAddressListFragment instance) {
    DeliveryAddressListFragment_MembersInjector.injectMainPresenter(instance, deliveryAddressScreenPresenter());
    return instance;
  }

  private SelectAddressListFragment injectSelectAddressListFragment(SelectAddressListFragment instance) {
    SelectAddressListFragment_MembersInjector.injectMainPresenter(instance, deliveryAddressScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private DeliveryAddressScreenModule deliveryAddressScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder deliveryAddressScreenModule(DeliveryAddressScreenModule deliveryAddressScreenModule) {
      this.deliveryAddressScreenModule = Preconditions.checkNotNull(deliveryAddressScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Both deliveryAddressScreenModule(...) and netComponent(...) must be called before build(),
     * which throws when either was skipped; the setters themselves already throw on a null
     * argument.
     */
    public DeliveryAddressScreenComponent build() {
      Preconditions.checkBuilderRequirement(deliveryAddressScreenModule, DeliveryAddressScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerDeliveryAddressScreenComponent(deliveryAddressScreenModule, netComponent);
    }
  }
}
