/*
 * Builds the cart screen's object graph. A Builder collects a ViewCartScreenModule and a
 * NetComponent, and the constructor keeps the NetComponent and wraps the module's view in a
 * caching provider. Each inject call then puts together a new ViewCartScreenPresenter from the
 * NetComponent's Retrofit and the cached view, and hands it to the CartListFargment through its
 * members injector.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CartListFargment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerViewCartScreenComponent implements ViewCartScreenComponent {
  /**
   * Wrapped in DoubleCheck so the module's view is fetched once and the same instance is reused by
   * every presenter this component creates.
   */
  private Provider<ViewCartScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerViewCartScreenComponent viewCartScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerViewCartScreenComponent(
      ViewCartScreenModule viewCartScreenModuleParam, NetComponent netComponentParam) {

    this.netComponent = netComponentParam;

    initialize(viewCartScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once per injection, so each inject call gets a new presenter; a null Retrofit from the
   * NetComponent fails here with a NullPointerException.
   */
  private ViewCartScreenPresenter viewCartScreenPresenter() {
    return new ViewCartScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final ViewCartScreenModule viewCartScreenModuleParam,
      final NetComponent netComponentParam) {

    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            ViewCartScreenModule_ProvidesMainScreenContractViewFactory.create(
                viewCartScreenModuleParam));
  }

  @Override
  public void inject(CartListFargment servicesFragment) {
    injectCartListFargment(servicesFragment);
  }

  private CartListFargment injectCartListFargment(CartListFargment instance) {
    CartListFargment_MembersInjector.injectMainPresenter(instance, viewCartScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ViewCartScreenModule viewCartScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder viewCartScreenModule(ViewCartScreenModule viewCartScreenModule) {
      this.viewCartScreenModule = Preconditions.checkNotNull(viewCartScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public ViewCartScreenComponent build() {
      // Each requirement throws IllegalStateException when its setter was never called, so build
      // fails before the constructor runs.
      Preconditions.checkBuilderRequirement(viewCartScreenModule, ViewCartScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerViewCartScreenComponent(viewCartScreenModule, netComponent);
    }
  }
}
