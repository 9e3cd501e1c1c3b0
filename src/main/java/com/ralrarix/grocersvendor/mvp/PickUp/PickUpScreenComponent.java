/*
 * Declares the Dagger component that injects PickUpFragment, drawing Retrofit from NetComponent
 * and the view from PickUpScreenModule under one custom scope.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.PickUpFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = PickUpScreenModule.class)
public interface PickUpScreenComponent {
    void inject(PickUpFragment mainScreen);
}
