/*
 * Fills the two package-private @Inject presenter fields of SearchFragment from Providers.
 * injectMembers calls get() on each provider once per call, setting the search presenter first and
 * then the product detail presenter; the static inject methods assign one field each and can be
 * used on their own.
 */
package com.ralrarix.grocersvendor.fragment;

import com.ralrarix.grocersvendor.mvp.productdetails.ProductDetailScreenPresenter;
import com.ralrarix.grocersvendor.mvp.search.SearchProductDetailScreenPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  // Supplies the presenter that runs product searches.
  private final Provider<SearchProductDetailScreenPresenter> searchScreenPresenterProvider;

  // Supplies the product detail presenter, which is stored in the field named
  // storeDetailScreenPresenter.
  private final Provider<ProductDetailScreenPresenter> storeDetailScreenPresenterProvider;

  public SearchFragment_MembersInjector(
      Provider<SearchProductDetailScreenPresenter> searchScreenPresenterProvider,
      Provider<ProductDetailScreenPresenter> storeDetailScreenPresenterProvider) {
    this.searchScreenPresenterProvider = searchScreenPresenterProvider;
    this.storeDetailScreenPresenterProvider = storeDetailScreenPresenterProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<SearchProductDetailScreenPresenter> searchScreenPresenterProvider,
      Provider<ProductDetailScreenPresenter> storeDetailScreenPresenterProvider) {
    return new SearchFragment_MembersInjector(searchScreenPresenterProvider, storeDetailScreenPresenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    // Each injection asks the provider again, so whether instances are shared depends on the
    // provider's binding.
    injectSearchScreenPresenter(instance, searchScreenPresenterProvider.get());
    injectStoreDetailScreenPresenter(instance, storeDetailScreenPresenterProvider.get());
  }

  public static void injectSearchScreenPresenter(SearchFragment instance,
      SearchProductDetailScreenPresenter searchScreenPresenter) {
    instance.searchScreenPresenter = searchScreenPresenter;
  }

  public static void injectStoreDetailScreenPresenter(SearchFragment instance,
      ProductDetailScreenPresenter storeDetailScreenPresenter) {
    instance.storeDetailScreenPresenter = storeDetailScreenPresenter;
  }
}
