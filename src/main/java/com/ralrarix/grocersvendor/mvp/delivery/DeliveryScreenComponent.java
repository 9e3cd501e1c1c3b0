/*
 * Declares a CustomScope component that gets Retrofit from NetComponent and the view from
 * DeliveryScreenModule, and uses them to inject the presenter into a CheckoutFragment.
 */
package com.ralrarix.grocersvendor.mvp.delivery;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CheckoutFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,
        modules = DeliveryScreenModule.class)
public interface DeliveryScreenComponent {
    /**
     * Inject dependencies of target as defined in
     * {@link DeliveryScreenComponent}.
     */
    void inject(CheckoutFragment target);
}
