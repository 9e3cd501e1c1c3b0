/*
 * Declares the product detail screen's Dagger component under CustomScope, taking Retrofit from
 * NetComponent and the View from ProductDetailScreenModule, with one method that fills a
 * ProductDetailsFrgamentNew.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ProductDetailsFrgamentNew;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(modules = ProductDetailScreenModule.class, dependencies = NetComponent.class)
public interface ProductDetailScreenComponent {
    void inject(ProductDetailsFrgamentNew productDetailsFrgamentNew);
}
