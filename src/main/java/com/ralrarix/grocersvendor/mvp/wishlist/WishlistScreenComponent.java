/*
 * Declares the injector that fills MyWishlistFragment's presenter, with Retrofit from NetComponent
 * and the view from WishlistScreenModule, under CustomScope.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.MyWishlistFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
  dependencies = NetComponent.class,
  modules = {WishlistScreenModule.class}
)
public interface WishlistScreenComponent {
    void inject(MyWishlistFragment myWishlistFragment);
}
