/*
 * Declares the Dagger component that injects ProductListBaseFragmentHome, using the same
 * NetComponent dependency and ProductListScreenModule as the non-Home component.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ProductListScreenModule.class)
public interface ProductListScreenComponentHome {

    void inject(ProductListBaseFragmentHome activity);

}
