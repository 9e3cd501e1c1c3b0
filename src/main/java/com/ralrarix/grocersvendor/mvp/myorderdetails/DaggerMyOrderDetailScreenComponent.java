/*
 * Builds the order-detail screen's object graph and uses it to fill an OrdersDetailsFragment. The
 * Builder collects a module holding the view and a NetComponent supplying Retrofit, and build()
 * refuses to continue if either is missing. The constructor wraps the module's view factory in
 * DoubleCheck, so the view is fetched once and reused for this component's life. Each inject()
 * makes a fresh presenter from Retrofit and the cached view and hands it to the fragment. Callers
 * go builder(), both setters in any order, build(), then inject().
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OrdersDetailsFragment;
import com.ralrarix.grocersvendor.fragment.OrdersDetailsFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyOrderDetailScreenComponent implements MyOrderDetailScreenComponent {
  /**
   * Kept so that retrofit() is asked for each time a presenter is made, not once at build time.
   */
  private final NetComponent netComponent;

  private final DaggerMyOrderDetailScreenComponent myOrderDetailScreenComponent = this;

  /**
   * Assigned once in initialize(); because of DoubleCheck, every get() on this component returns
   * the same view object.
   */
  private Provider<MyOrderDetailScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerMyOrderDetailScreenComponent(
      MyOrderDetailScreenModule myOrderDetailScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(myOrderDetailScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter on every call; checkNotNullFromComponent throws NullPointerException
   * if the NetComponent hands back a null Retrofit.
   */
  private MyOrderDetailScreenPresenter myOrderDetailScreenPresenter() {
    return new MyOrderDetailScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyOrderDetailScreenModule myOrderDetailScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(MyOrderDetailScreenModule_ProvidesMainScreenContractViewFactory.create(myOrderDetailScreenModuleParam));
  }

  @Override
  public void inject(OrdersDetailsFragment servicesFragment) {

    injectOrdersDetailsFragment(servicesFragment);
  }

  /**
   * Injecting the same fragment twice replaces its presenter with a second, separate instance.
   */
  private OrdersDetailsFragment injectOrdersDetailsFragment(OrdersDetailsFragment instance) {
    OrdersDetailsFragment_MembersInjector.injectMyOrderDetailScreenPresenter(instance, myOrderDetailScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private MyOrderDetailScreenModule myOrderDetailScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder myOrderDetailScreenModule(MyOrderDetailScreenModule myOrderDetailScreenModule) {
      // A null module fails here at once with NullPointerException rather than later in build().
      this.myOrderDetailScreenModule = Preconditions.checkNotNull(myOrderDetailScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public MyOrderDetailScreenComponent build() {
      // Throws IllegalStateException naming the class when its setter was never called, so build()
      // cannot return a half-filled component.
      Preconditions.checkBuilderRequirement(myOrderDetailScreenModule, MyOrderDetailScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerMyOrderDetailScreenComponent(myOrderDetailScreenModule, netComponent);
    }
  }
}
