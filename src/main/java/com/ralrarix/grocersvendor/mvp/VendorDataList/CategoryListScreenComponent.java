/*
 * Declares the Dagger component that injects CategoryFragment, taking Retrofit from NetComponent
 * and the view from CategoryListScreenModule, with the view held under the custom scope.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CategoryFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = CategoryListScreenModule.class)
public interface CategoryListScreenComponent {
    void inject(CategoryFragment mainScreen);
}
