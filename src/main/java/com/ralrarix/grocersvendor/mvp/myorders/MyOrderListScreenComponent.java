/*
 * Declares a CustomScope component that supplies Retrofit through NetComponent and the view
 * through MyOrderListScreenModule in order to inject an OrdersListFragment.
 */
package com.ralrarix.grocersvendor.mvp.myorders;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,
    modules = MyOrderListScreenModule.class
)

public interface MyOrderListScreenComponent {
  void inject(OrdersListFragment servicesFragment);
}
