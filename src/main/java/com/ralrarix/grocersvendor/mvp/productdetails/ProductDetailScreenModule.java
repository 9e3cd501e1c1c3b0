/*
 * Dagger module that holds the View passed in by the screen and supplies it to the product detail
 * component.
 */
package com.ralrarix.grocersvendor.mvp.productdetails;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductDetailScreenModule {

        /**
         * Whatever is passed to the constructor, null included, is returned unchanged; the
         * factory's null check rejects a null at provision time.
         */
        private final ProductDetailScreenContract.View mView;

        public ProductDetailScreenModule(ProductDetailScreenContract.View mView) {
            this.mView = mView;
        }

        /**
         * CustomScope matches the component's scope, so the component caches this View and hands
         * out one instance.
         */
        @Provides
        @CustomScope
        ProductDetailScreenContract.View providesMainScreenContractView() {
            return mView;
        }
}
