/*
 * Declares a CustomScope component that takes Retrofit from NetComponent and the view from
 * MyOrderDetailScreenModule in order to inject an OrdersDetailsFragment.
 */
package com.ralrarix.grocersvendor.mvp.myorderdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.OrdersDetailsFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,
    modules = MyOrderDetailScreenModule.class
)

public interface MyOrderDetailScreenComponent {
  void inject(OrdersDetailsFragment servicesFragment);
}
