/*
 * Assembles the category screen. The Builder takes a CategoryListScreenModule holding the view and
 * a NetComponent holding Retrofit, and build() throws IllegalStateException if either is missing.
 * At construction the module's view factory is wrapped in a DoubleCheck provider, so the view is
 * created once per component. inject builds a new CategoryListScreenPresenter from Retrofit and
 * that cached view and passes it to the fragment's members injector. Calling inject twice gives
 * the fragment two different presenters that share one view.
 */
package com.ralrarix.grocersvendor.mvp.VendorDataList;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.CategoryFragment;
import com.ralrarix.grocersvendor.fragment.CategoryFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCategoryListScreenComponent implements CategoryListScreenComponent {
  private final NetComponent netComponent;

  private Provider<CategoryListScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerCategoryListScreenComponent categoryListScreenComponent = this;

  private DaggerCategoryListScreenComponent(
      CategoryListScreenModule categoryListScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(categoryListScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private CategoryListScreenPresenter categoryListScreenPresenter() {
    // A null Retrofit from NetComponent fails here with NullPointerException, at inject time.
    return new CategoryListScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final CategoryListScreenModule categoryListScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck caches the first view returned, using locking so concurrent callers see the same
    // instance, and later presenters share it.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(CategoryListScreenModule_ProvidesMainScreenContractViewFactory.create(categoryListScreenModuleParam));
  }

  @Override
  public void inject(CategoryFragment categoryFragment) {
    injectCategoryFragment(categoryFragment);
  }

  private CategoryFragment injectCategoryFragment(CategoryFragment instance) {
    CategoryFragment_MembersInjector.injectMainPresenter(instance, categoryListScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private CategoryListScreenModule categoryListScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder categoryListScreenModule(CategoryListScreenModule categoryListScreenModule) {
      // Passing null throws NullPointerException at once, before build is reached.
      this.categoryListScreenModule = Preconditions.checkNotNull(categoryListScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public CategoryListScreenComponent build() {
      Preconditions.checkBuilderRequirement(categoryListScreenModule, CategoryListScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerCategoryListScreenComponent(categoryListScreenModule, netComponent);
    }
  }
}
