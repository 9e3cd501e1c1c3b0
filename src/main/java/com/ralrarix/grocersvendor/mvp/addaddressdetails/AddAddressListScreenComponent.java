/*
 * Declares the Dagger component for the add-address screen, under CustomScope, which takes
 * Retrofit from NetComponent and the view from AddAddressListScreenModule and uses them to fill
 * AddAddressFragment.
 */
package com.ralrarix.grocersvendor.mvp.addaddressdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.AddAddressFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = AddAddressListScreenModule.class)
public interface AddAddressListScreenComponent {
    void inject(AddAddressFragment activity);
}
