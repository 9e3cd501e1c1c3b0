/*
 * Declares the injector that gives a CartListFargment its presenter, with Retrofit drawn from
 * NetComponent.
 */
package com.ralrarix.grocersvendor.mvp.viewcart;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * Component to connects view and module
 */
@CustomScope
@Component(dependencies = NetComponent.class, modules = ViewCartScreenModule.class)
public interface ViewCartScreenComponent {
    /**
     * Each call assigns a newly built presenter to the fragment.
     */
    void inject(CartListFargment servicesFragment);
}
