/*
 * Declares the Dagger component that injects ProductListBaseFragment, taking Retrofit from
 * NetComponent and the view from ProductListScreenModule under CustomScope.
 */
package com.ralrarix.grocersvendor.mvp.productlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ProductListScreenModule.class)
public interface ProductListScreenComponent {

    void inject(ProductListBaseFragment activity);

}
