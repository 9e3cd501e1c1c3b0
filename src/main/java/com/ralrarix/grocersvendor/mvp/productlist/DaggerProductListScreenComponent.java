/*
 * Builds the object graph that gives a ProductListBaseFragment its presenter. The Builder collects
 * a ProductListScreenModule and a NetComponent, and build() checks that both were supplied. The
 * constructor then wraps the module's view factory so the view is fetched once. Each inject call
 * constructs a fresh ProductListScreenPresenter from the Retrofit instance exposed by NetComponent
 * and the cached view, and passes it to the fragment's members injector.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragment;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductListScreenComponent implements ProductListScreenComponent {
  private final DaggerProductListScreenComponent productListScreenComponent = this;

  /**
   * Wrapped in DoubleCheck, so the module is asked for the view only on the first get(); every
   * later get() returns that same object for as long as this component lives.
   */
  private Provider<ProductListScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private DaggerProductListScreenComponent(ProductListScreenModule productListScreenModuleParam,
      NetComponent netComponentParam) {

    this.netComponent = netComponentParam;
    initialize(productListScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private ProductListScreenPresenter productListScreenPresenter() {
    // Nothing is cached here, so every call builds a new presenter. Throws NullPointerException if
    // NetComponent.retrofit() yields null.
    return new ProductListScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProductListScreenModule productListScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ProductListScreenModule_ProvidesMainScreenContractViewFactory.create(productListScreenModuleParam));
  }


  @Override
  public void inject(ProductListBaseFragment activity) {
    injectProductListBaseFragment(activity);
  }

  private ProductListBaseFragment injectProductListBaseFragment(ProductListBaseFragment instance) {
    // Each inject hands over a newly built presenter, but the view inside it is always the one
    // instance cached by the DoubleCheck provider.
    ProductListBaseFragment_MembersInjector.injectMainPresenter(instance, productListScreenPresenter());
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

    public ProductListScreenComponent build() {
      // Throws IllegalStateException naming the missing class if either setter was never called;
      // the setters themselves reject null with NullPointerException, so a built component always
      // has both.
      Preconditions.checkBuilderRequirement(productListScreenModule, ProductListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerProductListScreenComponent(productListScreenModule, netComponent);
    }
  }
}
