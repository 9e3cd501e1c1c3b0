/*
 * Does the same wiring as DaggerProductListScreenComponent, but for ProductListBaseFragmentHome.
 * The Builder takes the same ProductListScreenModule and NetComponent and refuses to build unless
 * both are set. The module's view is cached per component through DoubleCheck. Each inject creates
 * a new ProductListScreenPresenter from NetComponent's Retrofit and that cached view, and hands it
 * to the Home fragment's members injector.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductListScreenComponentHome implements ProductListScreenComponentHome {
  private final DaggerProductListScreenComponentHome productListScreenComponentHome = this;

  /**
   * DoubleCheck makes the first get() call the module and keeps the result, so the Home fragment
   * and every presenter built here share one view object.
   */
  private Provider<ProductListScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private DaggerProductListScreenComponentHome(ProductListScreenModule productListScreenModuleParam,
      NetComponent netComponentParam) {

    this.netComponent = netComponentParam;
    initialize(productListScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private ProductListScreenPresenter productListScreenPresenter() {
    // A new presenter is built on each call. A null Retrofit from NetComponent fails right here
    // with NullPointerException rather than later, inside a request.
    return new ProductListScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProductListScreenModule productListScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ProductListScreenModule_ProvidesMainScreenContractViewFactory.create(productListScreenModuleParam));
  }

  @Override
  public void inject(ProductListBaseFragmentHome activity) {
    injectProductListBaseFragmentHome(activity);
  }

  private ProductListBaseFragmentHome injectProductListBaseFragmentHome(ProductListBaseFragmentHome instance) {
    // Injecting the same fragment twice gives it a second, separate presenter, which still points
    // at the same cached view.
    ProductListBaseFragmentHome_MembersInjector.injectMainPresenter(instance, productListScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ProductListScreenModule productListScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder productListScreenModule(ProductListScreenModule productListScreenModule) {
      this.productListScreenModule = Preconditions.checkNotNull(productListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public ProductListScreenComponentHome build() {
      // Either missing dependency makes build() throw IllegalStateException; passing null to a
      // setter throws NullPointerException even earlier.
      Preconditions.checkBuilderRequirement(productListScreenModule, ProductListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerProductListScreenComponentHome(productListScreenModule, netComponent);
    }
  }
}
