/*
 * Builds the branch-lookup object graph and injects a new presenter into a SplashActivity.
 * builder() must receive both a BranchScreenModule and a NetComponent before build(). The
 * constructor wraps the module's view in a memoizing provider. Each inject call combines that view
 * with the NetComponent's Retrofit.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBranchScreenComponent implements BranchScreenComponent {
  private Provider<BranchScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerBranchScreenComponent branchScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerBranchScreenComponent(
      BranchScreenModule branchScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(branchScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private BranchScreenPresenter branchScreenPresenter() {
    // Each call makes a new presenter; the view comes from the scoped provider and is the same
    // object every time, and a null Retrofit from the NetComponent throws NullPointerException.
    return new BranchScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final BranchScreenModule branchScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck caches the first view the module returns, so later lookups in this component
    // reuse it.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(BranchScreenModule_ProvidesMainScreenContractViewFactory.create(branchScreenModuleParam));
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // Assigns the new presenter to the activity's field through its members injector and returns
    // the same activity.
    SplashActivity_MembersInjector.injectMainPresenter(instance, branchScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private BranchScreenModule branchScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder branchScreenModule(BranchScreenModule branchScreenModule) {
      this.branchScreenModule = Preconditions.checkNotNull(branchScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * build throws IllegalStateException if either setter was skipped; the setters reject null at
     * once, so both dependencies are present after this.
     */
    public BranchScreenComponent build() {
      Preconditions.checkBuilderRequirement(branchScreenModule, BranchScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerBranchScreenComponent(branchScreenModule, netComponent);
    }
  }
}
