/*
 * Builds the object graph for SearchFragment, which receives two presenters: a search presenter
 * and a product-detail presenter. The Builder collects a SearchProductDetailScreenModule, a
 * ProductDetailScreenModule and a NetComponent, and build() refuses to proceed unless all three
 * were set. initialize wraps each module's view factory in a caching provider. Every inject call
 * creates both presenters anew, each taking Retrofit from NetComponent and its view from its own
 * module.
 */
package com.ralrarix.grocersvendor.mvp.search;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.SearchFragment;
import com.ralrarix.grocersvendor.fragment.SearchFragment_MembersInjector;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenContract;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenModule;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenModule_ProvidesMainScreenContractViewFactory;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchProductDetailScreenComponent implements SearchProductDetailScreenComponent {
  /**
   * Caches the search view from SearchProductDetailScreenModule. It is kept apart from the next
   * field because each provider serves a different contract type.
   */
  private Provider<SearchProductDetailScreenContract.View> providesMainScreenContractViewProvider;

  /**
   * Caches the product-detail view from ProductDetailScreenModule, independently of the search
   * view.
   */
  private Provider<ProductDetailScreenContract.View> providesMainScreenContractViewProvider2;

  private final DaggerSearchProductDetailScreenComponent searchProductDetailScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerSearchProductDetailScreenComponent(
      SearchProductDetailScreenModule searchProductDetailScreenModuleParam,
      ProductDetailScreenModule productDetailScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(searchProductDetailScreenModuleParam, productDetailScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new search presenter on each call. A null Retrofit from NetComponent throws
   * NullPointerException here.
   */
  private SearchProductDetailScreenPresenter searchProductDetailScreenPresenter() {
    return new SearchProductDetailScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  /**
   * Built the same way as the search presenter, but with ProductDetailScreenContract.View as its
   * view.
   */
  private ProductDetailScreenPresenter productDetailScreenPresenter() {
    return new ProductDetailScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider2.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final SearchProductDetailScreenModule searchProductDetailScreenModuleParam,
      final ProductDetailScreenModule productDetailScreenModuleParam,
      final NetComponent netComponentParam) {
    // With DoubleCheck, the first get() calls the module and later calls return that same view.
    // Every presenter from this component therefore talks to one view instance per contract.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            SearchProductDetailScreenModule_ProvidesMainScreenContractViewFactory.create(
                searchProductDetailScreenModuleParam));
    this.providesMainScreenContractViewProvider2 =
        DoubleCheck.provider(
            ProductDetailScreenModule_ProvidesMainScreenContractViewFactory.create(
                productDetailScreenModuleParam));
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  /**
   * Injects the search presenter first, then the product-detail one, and the fragment receives two
   * independent objects. If the product-detail view provider throws, the search presenter has
   * already been set on the fragment.
   */
  private SearchFragment injectSearchFragment(SearchFragment instance) {
    SearchFragment_MembersInjector.injectSearchScreenPresenter(instance, searchProductDetailScreenPresenter());
    SearchFragment_MembersInjector.injectStoreDetailScreenPresenter(instance, productDetailScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private SearchProductDetailScreenModule searchProductDetailScreenModule;

    private ProductDetailScreenModule productDetailScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder searchProductDetailScreenModule(SearchProductDetailScreenModule searchProductDetailScreenModule) {
      this.searchProductDetailScreenModule = Preconditions.checkNotNull(searchProductDetailScreenModule);
      return this;
    }

    public Builder productDetailScreenModule(ProductDetailScreenModule productDetailScreenModule) {
      this.productDetailScreenModule = Preconditions.checkNotNull(productDetailScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Checks the search module, the product-detail module and the NetComponent in that order, and
     * throws IllegalStateException for the first one that is missing.
     */
    public SearchProductDetailScreenComponent build() {
      Preconditions.checkBuilderRequirement(searchProductDetailScreenModule, SearchProductDetailScreenModule.class);
      Preconditions.checkBuilderRequirement(productDetailScreenModule, ProductDetailScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerSearchProductDetailScreenComponent(searchProductDetailScreenModule, productDetailScreenModule, netComponent);
    }
  }
}
