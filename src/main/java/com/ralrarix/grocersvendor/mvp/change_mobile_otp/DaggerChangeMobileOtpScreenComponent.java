/*
 * Implements ChangeMobileOtpScreenComponent by wiring a Retrofit from NetComponent and the view
 * from ChangeMobileOtpScreenModule into a ChangeMobileOtpScreenPresenter, which it stores in
 * ChangeMobileOtpActivity. Callers must go through builder(), set both the module and the
 * NetComponent, and call build() before inject(). The view provider is created once in initialize
 * and then cached, so every presenter from one component shares the same view. Each inject still
 * builds a new presenter.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import com.ralrarix.grocersvendor.activity.ChangeMobileOtpActivity;
import com.ralrarix.grocersvendor.activity.ChangeMobileOtpActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeMobileOtpScreenComponent implements ChangeMobileOtpScreenComponent {
  private final NetComponent netComponent;

  private final DaggerChangeMobileOtpScreenComponent changeMobileOtpScreenComponent = this;

  private Provider<ChangeMobileOtpScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerChangeMobileOtpScreenComponent(ChangeMobileOtpScreenModule changeMobileOtpScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(changeMobileOtpScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call. A null Retrofit from NetComponent throws here instead of
   * failing later at the first request.
   */
  private ChangeMobileOtpScreenPresenter getChangeMobileOtpScreenPresenter() {
    return new ChangeMobileOtpScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ChangeMobileOtpScreenModule changeMobileOtpScreenModuleParam,
      final NetComponent netComponentParam) {

    // DoubleCheck keeps the first view the module returns and gives back that same instance on
    // later calls, matching the CustomScope on the provides method.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            ChangeMobileOtpScreenModule_ProvidesMainScreenContractViewFactory.create(
                changeMobileOtpScreenModuleParam));
  }

  @Override
  public void inject(ChangeMobileOtpActivity mainActivity) {
    injectChangeMobileOtpActivity(mainActivity);
  }

  private ChangeMobileOtpActivity injectChangeMobileOtpActivity(ChangeMobileOtpActivity instance) {
    ChangeMobileOtpActivity_MembersInjector.injectMainPresenter(
        instance, getChangeMobileOtpScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ChangeMobileOtpScreenModule changeMobileOtpScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if either the module or the NetComponent was never set.
     */
    public ChangeMobileOtpScreenComponent build() {
      Preconditions.checkBuilderRequirement(changeMobileOtpScreenModule, ChangeMobileOtpScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerChangeMobileOtpScreenComponent(changeMobileOtpScreenModule, netComponent);
    }

    public Builder changeMobileOtpScreenModule(ChangeMobileOtpScreenModule changeMobileOtpScreenModule) {
      // A null module is rejected at once with a NullPointerException.
      this.changeMobileOtpScreenModule = Preconditions.checkNotNull(changeMobileOtpScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }
}
