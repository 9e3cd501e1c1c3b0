/*
 * Wires LoginWithMobileActivity's presenter with Dagger. The Builder collects a
 * LoginMobileScreenModule and a NetComponent, and build() checks that both were set. The
 * constructor keeps the NetComponent and wraps the module's view factory in a caching provider.
 * Each inject call builds a new LoginMobileScreenPresenter from the NetComponent's Retrofit and
 * that cached view, and sets it on the activity.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import com.ralrarix.grocersvendor.activity.LoginWithMobileActivity;
import com.ralrarix.grocersvendor.activity.LoginWithMobileActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginMobileScreenComponent implements LoginMobileScreenComponent {
  private Provider<LoginMobileScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerLoginMobileScreenComponent loginMobileScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerLoginMobileScreenComponent(
      LoginMobileScreenModule loginMobileScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(loginMobileScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter per call. A null Retrofit from the parent NetComponent fails here with
   * NullPointerException.
   */
  private LoginMobileScreenPresenter loginMobileScreenPresenter() {
    return new LoginMobileScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LoginMobileScreenModule loginMobileScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(LoginMobileScreenModule_ProvidesMainScreenContractViewFactory.create(loginMobileScreenModuleParam));
  }

  @Override
  public void inject(LoginWithMobileActivity activity) {
    injectLoginWithMobileActivity(activity);
  }

  /**
   * Sets the activity's presenter field through LoginWithMobileActivity_MembersInjector and
   * returns the same activity.
   */
  private LoginWithMobileActivity injectLoginWithMobileActivity(LoginWithMobileActivity instance) {
    LoginWithMobileActivity_MembersInjector.injectMainPresenter(instance, loginMobileScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginMobileScreenModule loginMobileScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder loginMobileScreenModule(LoginMobileScreenModule loginMobileScreenModule) {
      this.loginMobileScreenModule = Preconditions.checkNotNull(loginMobileScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; the setters already reject a
     * null argument.
     */
    public LoginMobileScreenComponent build() {
      Preconditions.checkBuilderRequirement(loginMobileScreenModule, LoginMobileScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerLoginMobileScreenComponent(loginMobileScreenModule, netComponent);
    }
  }
}
