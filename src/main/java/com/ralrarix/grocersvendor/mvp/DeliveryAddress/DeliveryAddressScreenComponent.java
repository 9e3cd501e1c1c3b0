/*
 * Declares the delivery-address screen component under CustomScope. It takes the View from
 * DeliveryAddressScreenModule and Retrofit from NetComponent, and injects a presenter into either
 * address-list fragment.
 */
package com.ralrarix.grocersvendor.mvp.DeliveryAddress;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.SelectAddressListFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(modules = DeliveryAddressScreenModule.class, dependencies = NetComponent.class)
public interface DeliveryAddressScreenComponent {

    void inject(DeliveryAddressListFragment locationActivity);
    void inject(SelectAddressListFragment locationActivity);

   }
