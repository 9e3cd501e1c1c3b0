/*
 * Implements ChangeMobileScreenComponent. Builder collects the module and NetComponent, the
 * constructor wires the view provider, and inject sets a presenter on ChangeMobileActivity. The
 * view provider is wrapped in DoubleCheck, so each component creates the view only once. A new
 * presenter is built on every inject call, taking Retrofit from NetComponent each time. build
 * throws unless both dependencies were set.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.activity.ChangeMobileActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeMobileScreenComponent implements ChangeMobileScreenComponent {
  /**
   * Assigned in initialize, which the constructor calls, so it is set before inject can run.
   */
  private Provider<ChangeMobileScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerChangeMobileScreenComponent changeMobileScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerChangeMobileScreenComponent(
      ChangeMobileScreenModule changeMobileScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(changeMobileScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromComponent throws if NetComponent returns a null Retrofit, so a broken network
   * graph fails at injection time.
   */
  private ChangeMobileScreenPresenter changeMobileScreenPresenter() {
    return new ChangeMobileScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChangeMobileScreenModule changeMobileScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck caches the first result to match CustomScope, so every presenter from this
    // component gets the same view.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ChangeMobileScreenModule_ProvidesMainScreenContractViewFactory.create(changeMobileScreenModuleParam));
  }

  @Override
  public void inject(ChangeMobileActivity activity) {
    injectChangeMobileActivity(activity);
  }

  /**
   * Hands the new presenter to the activity through
   * ChangeMobileActivity_MembersInjector.injectMainPresenter.
   */
  private ChangeMobileActivity injectChangeMobileActivity(ChangeMobileActivity instance) {
    ChangeMobileActivity_MembersInjector.injectMainPresenter(instance, changeMobileScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ChangeMobileScreenModule changeMobileScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder changeMobileScreenModule(ChangeMobileScreenModule changeMobileScreenModule) {
      // Rejects a null module at once with NullPointerException.
      this.changeMobileScreenModule = Preconditions.checkNotNull(changeMobileScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public ChangeMobileScreenComponent build() {
      // Throws IllegalStateException naming the missing class when a setter was never called.
      Preconditions.checkBuilderRequirement(changeMobileScreenModule, ChangeMobileScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerChangeMobileScreenComponent(changeMobileScreenModule, netComponent);
    }
  }
}
