/*
 * Wires a CheckoutFragment to a DeliveryScreenPresenter. The Builder collects a
 * DeliveryScreenModule and a NetComponent, and build refuses to continue unless both were
 * supplied. The constructor keeps the NetComponent and wraps the module's view factory in a
 * caching provider. Each inject call then builds a new presenter from the NetComponent's Retrofit
 * and the cached view, and sets it on the fragment.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CheckoutFragment;
import com.ralrarix.grocersvendor.fragment.CheckoutFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeliveryScreenComponent implements DeliveryScreenComponent {
  private final DaggerDeliveryScreenComponent deliveryScreenComponent = this;

  private Provider<DeliveryScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private DaggerDeliveryScreenComponent(
      DeliveryScreenModule deliveryScreenModuleParam, NetComponent netComponentParam) {

    this.netComponent = netComponentParam;
    // DoubleCheck caches the first view the factory returns, so every presenter made by this
    // component shares one view instance, which matches the module's scoped binding.
    initialize(deliveryScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call, so injecting twice gives two presenters;
   * checkNotNullFromComponent throws if the NetComponent hands back a null Retrofit.
   */
  private DeliveryScreenPresenter deliveryScreenPresenter() {
    return new DeliveryScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DeliveryScreenModule deliveryScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            DeliveryScreenModule_ProvidesMainScreenContractViewFactory.create(
                deliveryScreenModuleParam));
  }

  @Override
  public void inject(CheckoutFragment activity) {
    injectCheckoutFragment(activity);
  }

  private CheckoutFragment injectCheckoutFragment(CheckoutFragment instance) {
    // The presenter is the only member this injector sets on the fragment.
    CheckoutFragment_MembersInjector.injectMainPresenter(instance, deliveryScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private DeliveryScreenModule deliveryScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder deliveryScreenModule(DeliveryScreenModule deliveryScreenModule) {
      this.deliveryScreenModule = Preconditions.checkNotNull(deliveryScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public DeliveryScreenComponent build() {
      // Each setter already rejects null with a NullPointerException; these checks throw an
      // IllegalStateException when a setter was never called at all.
      Preconditions.checkBuilderRequirement(deliveryScreenModule, DeliveryScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerDeliveryScreenComponent(deliveryScreenModule, netComponent);
    }
  }
}
