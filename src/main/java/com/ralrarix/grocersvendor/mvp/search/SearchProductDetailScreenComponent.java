/*
 * Declares the injector for SearchFragment. It combines NetComponent's network objects with views
 * from both the search module and the product-detail module, and CustomScope bindings last as long
 * as one built component.
 */
package com.ralrarix.grocersvendor.mvp.search;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.SearchFragment;
import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenModule;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {NetComponent.class},
        modules = {SearchProductDetailScreenModule.class, ProductDetailScreenModule.class}
)

public interface SearchProductDetailScreenComponent {

    void inject(SearchFragment fragment);
}
