/*
 * Dagger component that injects an OfferProductListScreenPresenter into the OfferProductList
 * fragment. The Builder takes an OfferProductListScreenModule and a NetComponent, and both are
 * required. build() passes them to the private constructor, which wraps the module's view factory
 * in a caching provider. Each inject call builds a new presenter from the NetComponent's Retrofit
 * and the cached view, then hands it to OfferProductList_MembersInjector.
 */
package com.ralrarix.grocersvendor.mvp.OfferProductList;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OfferProductList;
import com.ralrarix.grocersvendor.fragment.OfferProductList_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOfferProductListScreenComponent implements OfferProductListScreenComponent {
  /**
   * Wrapped in DoubleCheck by initialize, so the module's view is read once and the same instance
   * reaches every presenter this component creates.
   */
  private Provider<OfferProductListScreenContract.View> providesMainScreenContractViewProvider;

  /**
   * Asked for Retrofit each time a presenter is built.
   */
  private final NetComponent netComponent;

  private final DaggerOfferProductListScreenComponent offerProductListScreenComponent = this;

  private DaggerOfferProductListScreenComponent(
      OfferProductListScreenModule offerProductListScreenModuleParam,
      NetComponent netComponentParam) {
    netComponent = netComponentParam;

    initialize(offerProductListScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, and only the view is shared. A null Retrofit from the
   * NetComponent throws NullPointerException here.
   */
  private OfferProductListScreenPresenter offerProductListScreenPresenter() {
    return new OfferProductListScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final OfferProductListScreenModule offerProductListScreenModuleParam,
      final NetComponent netComponentParam) {
    // Must be set in the constructor before inject runs, because offerProductListScreenPresenter
    // reads this provider.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            OfferProductListScreenModule_ProvidesMainScreenContractViewFactory.create(
                offerProductListScreenModuleParam));
  }

  @Override
  public void inject(OfferProductList second) {
    injectOfferProductList(second);
  }

  /**
   * Sets the fragment's presenter field. The returned instance is only for chaining, and inject
   * ignores it.
   */
  private OfferProductList injectOfferProductList(OfferProductList instance) {
    OfferProductList_MembersInjector.injectMainPresenter(instance, offerProductListScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private OfferProductListScreenModule offerProductListScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder offerProductListScreenModule(OfferProductListScreenModule offerProductListScreenModule) {
      // Null arguments fail immediately with NullPointerException.
      this.offerProductListScreenModule = Preconditions.checkNotNull(offerProductListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when the module or the NetComponent was never set, so both
     * setters must be called first.
     */
    public OfferProductListScreenComponent build() {
      Preconditions.checkBuilderRequirement(
          offerProductListScreenModule, OfferProductListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerOfferProductListScreenComponent(offerProductListScreenModule, netComponent);
    }
  }
}
