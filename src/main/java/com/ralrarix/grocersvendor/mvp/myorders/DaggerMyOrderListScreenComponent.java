/*
 * Builds the order-list screen's object graph and injects its presenter into an
 * OrdersListFragment. The Builder needs both a MyOrderListScreenModule carrying the view and a
 * NetComponent carrying Retrofit, and build() rejects either one missing. initialize() places the
 * module's view factory behind DoubleCheck, so one view object serves the whole component. Every
 * inject() creates a new presenter and sets it through the fragment's members injector.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerMyOrderListScreenComponent implements MyOrderListScreenComponent {
  /**
   * Retrofit is read from this on each presenter creation, not stored at build time.
   */
  private final NetComponent netComponent;

  private final DaggerMyOrderListScreenComponent myOrderListScreenComponent = this;

  /**
   * Set in initialize(); DoubleCheck makes repeated get() calls return the first view obtained.
   */
  private Provider<MyOrderListScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerMyOrderListScreenComponent(
      MyOrderListScreenModule myOrderListScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(myOrderListScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a separate presenter per call, each with its own request counter; a null Retrofit from
   * the NetComponent raises NullPointerException here.
   */
  private MyOrderListScreenPresenter myOrderListScreenPresenter() {
    return new MyOrderListScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MyOrderListScreenModule myOrderListScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(MyOrderListScreenModule_ProvidesMainScreenContractViewFactory.create(myOrderListScreenModuleParam));
  }

  @Override
  public void inject(OrdersListFragment servicesFragment) {
    injectOrdersListFragment(servicesFragment);
  }

  /**
   * The fragment's presenter is set through injectMainPresenter; a second inject() gives it a
   * different presenter.
   */
  private OrdersListFragment injectOrdersListFragment(OrdersListFragment instance) {
    OrdersListFragment_MembersInjector.injectMainPresenter(instance, myOrderListScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private MyOrderListScreenModule myOrderListScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder myOrderListScreenModule(MyOrderListScreenModule myOrderListScreenModule) {
      // Null is rejected immediately with NullPointerException.
      this.myOrderListScreenModule = Preconditions.checkNotNull(myOrderListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public MyOrderListScreenComponent build() {
      // Throws IllegalStateException if this setter was skipped, before any component is built.
      Preconditions.checkBuilderRequirement(myOrderListScreenModule, MyOrderListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerMyOrderListScreenComponent(myOrderListScreenModule, netComponent);
    }
  }
}
