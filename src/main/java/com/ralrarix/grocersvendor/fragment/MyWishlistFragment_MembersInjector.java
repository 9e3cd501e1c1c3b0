/*
 * Sets MyWishlistFragment's mainPresenter field from a Provider, which is why that field is
 * package-visible rather than private. create wraps the provider, and injectMembers takes one
 * presenter from it per call and assigns it through injectMainPresenter.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.wishlist.WishlistScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWishlistFragment_MembersInjector implements MembersInjector<MyWishlistFragment> {
    private final Provider<WishlistScreenPresenter> mainPresenterProvider;

    public MyWishlistFragment_MembersInjector(Provider<WishlistScreenPresenter> mainPresenterProvider) {
        this.mainPresenterProvider = mainPresenterProvider;
    }

    public static MembersInjector<MyWishlistFragment> create(Provider<WishlistScreenPresenter> mainPresenterProvider) {
        return new MyWishlistFragment_MembersInjector(mainPresenterProvider);
    }

    @Override
    public void injectMembers(MyWishlistFragment instance) {
        // Each call asks the provider again, so whether fragments share a presenter depends on the
        // provider's scope.
        injectMainPresenter(instance, mainPresenterProvider.get());
    }

    public static void injectMainPresenter(
            MyWishlistFragment instance, WishlistScreenPresenter mainPresenter) {
        instance.mainPresenter = mainPresenter;
    }
}
