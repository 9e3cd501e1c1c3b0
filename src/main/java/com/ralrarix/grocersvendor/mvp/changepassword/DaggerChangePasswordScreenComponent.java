/*
 * Implements ChangePasswordScreenComponent by wiring a Retrofit from NetComponent and the view
 * from ChangePasswordScreenModule into a ChangePasswordScreenPresenter, which it stores in
 * ChangePasswordFragment. Callers must go through builder(), set both the module and the
 * NetComponent, and call build() before inject(). The view provider is created once in initialize
 * and then cached, so every presenter from one component shares the same view. Each inject still
 * builds a new presenter.
 */
package com.ralrarix.grocersvendor.mvp.changepassword;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangePasswordScreenComponent implements ChangePasswordScreenComponent {
  private final NetComponent netComponent;

  private final DaggerChangePasswordScreenComponent changePasswordScreenComponent = this;

  private Provider<ChangePasswordScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerChangePasswordScreenComponent(ChangePasswordScreenModule changePasswordScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(changePasswordScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. A null Retrofit from NetComponent throws here instead of
   * failing later at the first request.
   */
  private ChangePasswordScreenPresenter getChangePasswordScreenPresenter() {
    return new ChangePasswordScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChangePasswordScreenModule changePasswordScreenModuleParam,
      final NetComponent netComponentParam) {

    // DoubleCheck keeps the first view the module returns and gives back that same instance on
    // later calls, matching the CustomScope on the provides method.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            ChangePasswordScreenModule_ProvidesMainScreenContractViewFactory.create(
                changePasswordScreenModuleParam));
  }

  @Override
  public void inject(ChangePasswordFragment mainActivity) {
    injectChangePasswordFragment(mainActivity);
  }

  private ChangePasswordFragment injectChangePasswordFragment(ChangePasswordFragment instance) {
    ChangePasswordFragment_MembersInjector.injectMainPresenter(
        instance, getChangePasswordScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ChangePasswordScreenModule changePasswordScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public ChangePasswordScreenComponent build() {
      // Throws IllegalStateException if either the module or the NetComponent was never set.
      Preconditions.checkBuilderRequirement(changePasswordScreenModule, ChangePasswordScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerChangePasswordScreenComponent(changePasswordScreenModule, netComponent);
    }

    public Builder changePasswordScreenModule(ChangePasswordScreenModule changePasswordScreenModule) {
      this.changePasswordScreenModule = Preconditions.checkNotNull(changePasswordScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // A null NetComponent is rejected at once with a NullPointerException.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
