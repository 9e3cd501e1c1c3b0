/*
 * Dagger component implementation for the product detail screen, wired the same way as the
 * checkout component. The Builder requires a ProductDetailScreenModule and a NetComponent, each
 * rejected if null. The constructor stores the NetComponent and caches the module's View behind a
 * DoubleCheck provider. Each inject call builds a new ProductDetailScreenPresenter from the
 * component's Retrofit and that one View, and stores it in the fragment's presenter field.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductDetailsFrgamentNew;
import com.ralrarix.grocersvendor.fragment.ProductDetailsFrgamentNew_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductDetailScreenComponent implements ProductDetailScreenComponent {
  /**
   * Holds the single View instance for this component; it is filled by initialize before the
   * constructor returns.
   */
  private Provider<ProductDetailScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private final DaggerProductDetailScreenComponent productDetailScreenComponent = this;

  private DaggerProductDetailScreenComponent(
      ProductDetailScreenModule productDetailScreenModuleParam, NetComponent netComponentParam) {

    this.netComponent = netComponentParam;
    initialize(productDetailScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Reads Retrofit from the NetComponent on every call, so each injected fragment gets its own
   * presenter. A null Retrofit raises NullPointerException here rather than later in a request.
   */
  private ProductDetailScreenPresenter productDetailScreenPresenter() {
    return new ProductDetailScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ProductDetailScreenModule productDetailScreenModuleParam,
      final NetComponent netComponentParam) {
    // The factory defers calling the module until the first get(). DoubleCheck then keeps that
    // result for later calls.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            ProductDetailScreenModule_ProvidesMainScreenContractViewFactory.create(
                productDetailScreenModuleParam));
  }

  @Override
  public void inject(ProductDetailsFrgamentNew productDetailsFrgamentNew) {
    injectProductDetailsFrgamentNew(productDetailsFrgamentNew);
  }

  private ProductDetailsFrgamentNew injectProductDetailsFrgamentNew(
      ProductDetailsFrgamentNew instance) {
    // Overwrites whatever presenter the fragment already held with a newly built one.
    ProductDetailsFrgamentNew_MembersInjector.injectMainPresenter(instance, productDetailScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ProductDetailScreenModule productDetailScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Passing null throws NullPointerException immediately instead of failing later in build().
     */
    public Builder productDetailScreenModule(ProductDetailScreenModule productDetailScreenModule) {
      this.productDetailScreenModule = Preconditions.checkNotNull(productDetailScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either dependency was never set. Each build() returns an
     * independent component with its own cached View.
     */
    public ProductDetailScreenComponent build() {
      Preconditions.checkBuilderRequirement(
          productDetailScreenModule, ProductDetailScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerProductDetailScreenComponent(productDetailScreenModule, netComponent);
    }
  }
}
