/*
 * Wires the wishlist screen for injection. The Builder collects a WishlistScreenModule and a
 * NetComponent, and build() checks that both are set before calling the constructor. The
 * constructor stores the NetComponent and wraps the module's view factory in a caching provider.
 * Each inject call builds a fresh WishlistScreenPresenter from the NetComponent's Retrofit and the
 * cached view, then hands it to the fragment.
 */
package com.ralrarix.grocersvendor.mvp.wishlist;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.MyWishlistFragment;
import com.ralrarix.grocersvendor.fragment.MyWishlistFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWishlistScreenComponent implements WishlistScreenComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view is fetched once and that same instance is reused
   * for the life of this component.
   */
  private Provider<WishlistScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerWishlistScreenComponent wishlistScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerWishlistScreenComponent(
      WishlistScreenModule wishlistScreenModuleParam, NetComponent netComponentParam) {

    this.netComponent = netComponentParam;
    initialize(wishlistScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built on every call, so each injected fragment gets its own. A null
   * Retrofit from the NetComponent throws NullPointerException here.
   */
  private WishlistScreenPresenter wishlistScreenPresenter() {
    return new WishlistScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final WishlistScreenModule wishlistScreenModuleParam, final NetComponent netComponentParam) {

    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            WishlistScreenModule_ProvidesMainScreenContractViewFactory.create(
                wishlistScreenModuleParam));
  }

  @Override
  public void inject(MyWishlistFragment myWishlistFragment) {
    injectMyWishlistFragment(myWishlistFragment);
  }

  /**
   * Sets the presenter through the fragment's members injector and returns the same fragment
   * instance.
   */
  private MyWishlistFragment injectMyWishlistFragment(MyWishlistFragment instance) {
    MyWishlistFragment_MembersInjector.injectMainPresenter(instance, wishlistScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private WishlistScreenModule wishlistScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder wishlistScreenModule(WishlistScreenModule wishlistScreenModule) {
      this.wishlistScreenModule = Preconditions.checkNotNull(wishlistScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public WishlistScreenComponent build() {
      // Each check throws IllegalStateException naming the missing class if its setter was never
      // called. The setters themselves reject null.
      Preconditions.checkBuilderRequirement(wishlistScreenModule, WishlistScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerWishlistScreenComponent(wishlistScreenModule, netComponent);
    }
  }
}
