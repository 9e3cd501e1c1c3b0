/*
 * Implements LoginScreenComponent. The Builder requires a LoginScreenModule and a NetComponent.
 * The constructor memoizes the module's view provider, and inject passes a LoginActivity a new
 * LoginScreenPresenter. That presenter combines the Retrofit instance exported by the NetComponent
 * with the view held by the module, which links the activity, the network layer and the activity's
 * callbacks.
 */
package com.ralrarix.grocersvendor.mvp.login;

import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.activity.LoginActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginScreenComponent implements LoginScreenComponent {
  private final NetComponent netComponent;

  private final DaggerLoginScreenComponent loginScreenComponent = this;

  /**
   * DoubleCheck makes the first get call ask the module and later calls return that same view, so
   * every presenter from this component reports to one view.
   */
  private Provider<LoginScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerLoginScreenComponent(
      LoginScreenModule loginScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(loginScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter is built for every request. A null Retrofit from the NetComponent raises a
   * NullPointerException before construction.
   */
  private LoginScreenPresenter loginScreenPresenter() {
    return new LoginScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LoginScreenModule loginScreenModuleParam, final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            LoginScreenModule_ProvidesMainScreenContractViewFactory.create(
                loginScreenModuleParam));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // The activity receives a freshly built presenter on each inject call.
    LoginActivity_MembersInjector.injectMainPresenter(instance, loginScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginScreenModule loginScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Null is refused here with a NullPointerException, so build only has to check whether the
     * setter was called.
     */
    public Builder loginScreenModule(LoginScreenModule loginScreenModule) {
      this.loginScreenModule = Preconditions.checkNotNull(loginScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * build throws an IllegalStateException if either the module or the NetComponent was never
     * supplied.
     */
    public LoginScreenComponent build() {
      Preconditions.checkBuilderRequirement(loginScreenModule, LoginScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerLoginScreenComponent(loginScreenModule, netComponent);
    }
  }
}
