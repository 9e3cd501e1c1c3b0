/*
 * Implements CategoryScreenComponent. The Builder collects a CategoryScreenModule and a
 * NetComponent. The constructor wires a memoized view provider from the module, and inject hands a
 * newly built presenter to HomeFragmentNew. The presenter takes its Retrofit from the NetComponent
 * and its view from the module, so the fragment reaches the network through the presenter and
 * receives results through the view it registered with the module.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCategoryScreenComponent implements CategoryScreenComponent {
  private final NetComponent netComponent;

  private final DaggerCategoryScreenComponent categoryScreenComponent = this;

  private Provider<CategoryScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerCategoryScreenComponent(
      CategoryScreenModule categoryScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(categoryScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call. It throws a NullPointerException if the NetComponent
   * returns a null Retrofit.
   */
  private CategoryScreenPresenter categoryScreenPresenter() {
    return new CategoryScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CategoryScreenModule categoryScreenModuleParam, final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            CategoryScreenModule_ProvidesMainScreenContractViewFactory.create(
                categoryScreenModuleParam));
  }

  @Override
  public void inject(HomeFragmentNew homeFragmentNew) {
    injectHomeFragmentNew(homeFragmentNew);
  }

  private HomeFragmentNew injectHomeFragmentNew(HomeFragmentNew instance) {
    // Each inject call builds a separate presenter for the fragment, while the view inside it
    // stays the single memoized instance.
    HomeFragmentNew_MembersInjector.injectMainPresenter(instance, categoryScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private CategoryScreenModule categoryScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * A null module is rejected at once with a NullPointerException rather than at build time.
     */
    public Builder categoryScreenModule(CategoryScreenModule categoryScreenModule) {
      this.categoryScreenModule = Preconditions.checkNotNull(categoryScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Both setters must have been called first. A missing value makes build throw an
     * IllegalStateException that names the absent class.
     */
    public CategoryScreenComponent build() {
      Preconditions.checkBuilderRequirement(categoryScreenModule, CategoryScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerCategoryScreenComponent(categoryScreenModule, netComponent);
    }
  }
}
