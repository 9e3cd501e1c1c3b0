/*
 * Declares the scoped component that takes Retrofit from NetComponent and the view from
 * VendorCategoryListScreenModule to inject a CategoryFragmentSingleVendor.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataListNew;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = VendorCategoryListScreenModule.class)
public interface VendorCategoryListScreenComponent {
    void inject(CategoryFragmentSingleVendor categoryFragment);
}
