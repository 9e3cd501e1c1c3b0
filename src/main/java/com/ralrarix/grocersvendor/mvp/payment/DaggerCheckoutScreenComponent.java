/*
 * Assembles the payment screen's dependencies with Dagger. The Builder collects a
 * CheckoutScreenModule and a NetComponent, and build() passes both to the private constructor. The
 * constructor keeps the NetComponent and wraps the module's View factory in a caching provider.
 * inject() then gives a PaymentFragment a CheckoutScreenPresenter made from the NetComponent's
 * Retrofit and that cached View.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.PaymentFragment;
import com.ralrarix.grocersvendor.fragment.PaymentFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCheckoutScreenComponent implements CheckoutScreenComponent {
  /**
   * Assigned once in initialize. Because of DoubleCheck, every get() returns the same View
   * instance for as long as this component lives.
   */
  private Provider<CheckoutScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private final DaggerCheckoutScreenComponent checkoutScreenComponent = this;

  private DaggerCheckoutScreenComponent(
      CheckoutScreenModule checkoutScreenModuleParam, NetComponent netComponentParam) {

    // Must be stored before any inject call, because checkoutScreenPresenter reads it each time.
    this.netComponent = netComponentParam;
    initialize(checkoutScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh presenter on each call, while the View is the shared cached one.
   * checkNotNullFromComponent throws NullPointerException if the NetComponent returns a null
   * Retrofit.
   */
  private CheckoutScreenPresenter checkoutScreenPresenter() {
    return new CheckoutScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CheckoutScreenModule checkoutScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck memoizes the factory's result, so the module's View method runs at most once
    // however many fragments are injected.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            CheckoutScreenModule_ProvidesMainScreenContractViewFactory.create(
                checkoutScreenModuleParam));
  }

  @Override
  public void inject(PaymentFragment servicesFragment) {
    injectPaymentFragment(servicesFragment);
  }

  private PaymentFragment injectPaymentFragment(PaymentFragment instance) {
    PaymentFragment_MembersInjector.injectMainPresenter(instance, checkoutScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private CheckoutScreenModule checkoutScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder checkoutScreenModule(CheckoutScreenModule checkoutScreenModule) {
      this.checkoutScreenModule = Preconditions.checkNotNull(checkoutScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Both setters must be called first. Otherwise checkBuilderRequirement throws
     * IllegalStateException naming the missing class.
     */
    public CheckoutScreenComponent build() {
      Preconditions.checkBuilderRequirement(checkoutScreenModule, CheckoutScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerCheckoutScreenComponent(checkoutScreenModule, netComponent);
    }
  }
}
