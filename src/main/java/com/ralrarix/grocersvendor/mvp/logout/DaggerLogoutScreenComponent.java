/*
 * Wires MainActivity's logout presenter with Dagger. The Builder collects a LogoutScreenModule and
 * a NetComponent, and build() checks that both were set. The constructor keeps the NetComponent
 * and wraps the module's view factory in a caching provider. Each inject call then builds a new
 * LogoutScreenPresenter from the NetComponent's Retrofit and the cached view, and hands it to
 * MainActivity_MembersInjector.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.MainActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLogoutScreenComponent implements LogoutScreenComponent {
  private Provider<LogoutScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerLogoutScreenComponent logoutScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerLogoutScreenComponent(
      LogoutScreenModule logoutScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(logoutScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh presenter on every call. The Retrofit comes from the parent NetComponent, and
   * a null one fails with NullPointerException here instead of reaching the presenter.
   */
  private LogoutScreenPresenter logoutScreenPresenter() {
    return new LogoutScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LogoutScreenModule logoutScreenModuleParam, final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(LogoutScreenModule_ProvidesMainScreenContractViewFactory.create(logoutScreenModuleParam));
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMainPresenter(instance, logoutScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private LogoutScreenModule logoutScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder logoutScreenModule(LogoutScreenModule logoutScreenModule) {
      this.logoutScreenModule = Preconditions.checkNotNull(logoutScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; the setters already reject a
     * null argument with NullPointerException.
     */
    public LogoutScreenComponent build() {
      Preconditions.checkBuilderRequirement(logoutScreenModule, LogoutScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerLogoutScreenComponent(logoutScreenModule, netComponent);
    }
  }
}
