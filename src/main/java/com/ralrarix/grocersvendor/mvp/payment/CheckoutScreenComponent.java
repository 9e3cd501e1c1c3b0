/*
 * Dagger component for the checkout screen: it takes Retrofit from NetComponent and the View from
 * CheckoutScreenModule, and injects PaymentFragment.
 */
package com.ralrarix.grocersvendor.mvp.payment;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.PaymentFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {CheckoutScreenModule.class})
public interface CheckoutScreenComponent {
    void inject(PaymentFragment paymentFragment);
}
