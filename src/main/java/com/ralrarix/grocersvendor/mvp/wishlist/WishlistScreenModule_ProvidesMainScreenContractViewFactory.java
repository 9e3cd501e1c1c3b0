/*
 * Supplies the wishlist view from a WishlistScreenModule. It works either as a Factory instance
 * through get() or through the static method, which the instance also calls.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishlistScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<WishlistScreenContract.View> {
  private final WishlistScreenModule module;

  public WishlistScreenModule_ProvidesMainScreenContractViewFactory(
      WishlistScreenModule module) {
    this.module = module;
  }

  @Override
  public WishlistScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static WishlistScreenModule_ProvidesMainScreenContractViewFactory create(
      WishlistScreenModule module) {
    return new WishlistScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static WishlistScreenContract.View providesMainScreenContractView(
      WishlistScreenModule instance) {
    // Throws NullPointerException if the module holds a null view, so a missing view surfaces at
    // injection time.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
