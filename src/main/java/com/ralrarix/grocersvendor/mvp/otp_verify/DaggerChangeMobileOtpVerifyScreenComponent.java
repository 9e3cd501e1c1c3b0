/*
 * Dagger component for the OTP screen, built through its Builder from a module and a NetComponent.
 * The constructor wires a caching provider for the View. Each inject call builds a new presenter
 * from the NetComponent's Retrofit and that cached View, then hands the presenter to the
 * activity's members injector. build() must be called with both parts set, or it throws.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import com.ralrarix.grocersvendor.activity.VerifyMobileOtpActivity;
import com.ralrarix.grocersvendor.activity.VerifyMobileOtpActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeMobileOtpVerifyScreenComponent implements ChangeMobileOtpVerifyScreenComponent {
  private final DaggerChangeMobileOtpVerifyScreenComponent changeMobileOtpVerifyScreenComponent = this;

  private Provider<ChangeMobileOtpVerifyScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private DaggerChangeMobileOtpVerifyScreenComponent(ChangeMobileOtpVerifyScreenModule changeMobileOtpVerifyScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(changeMobileOtpVerifyScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private ChangeMobileOtpVerifyScreenPresenter changeMobileOtpVerifyScreenPresenter() {
    // Retrofit is re-read from NetComponent on each call, and a null result throws
    // NullPointerException. The View comes from the cached provider, so repeated injects share one
    // View but get separate presenters.
    return new ChangeMobileOtpVerifyScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final ChangeMobileOtpVerifyScreenModule changeMobileOtpVerifyScreenModuleParam, final NetComponent netComponentParam) {

    // DoubleCheck keeps the first View the module returns, which makes it the scoped instance for
    // the lifetime of this component.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ChangeMobileOtpVerifyScreenModule_ProvidesMainScreenContractViewFactory.create(changeMobileOtpVerifyScreenModuleParam));
  }

  @Override
  public void inject(VerifyMobileOtpActivity otpActivity) {
    injectVerifyMobileOtpActivity(otpActivity);
  }

  private VerifyMobileOtpActivity injectVerifyMobileOtpActivity(VerifyMobileOtpActivity instance) {
    VerifyMobileOtpActivity_MembersInjector.injectMainPresenter(instance, changeMobileOtpVerifyScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ChangeMobileOtpVerifyScreenModule changeMobileOtpVerifyScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder changeMobileOtpVerifyScreenModule(ChangeMobileOtpVerifyScreenModule changeMobileOtpVerifyScreenModule) {
      this.changeMobileOtpVerifyScreenModule = Preconditions.checkNotNull(changeMobileOtpVerifyScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if either the module setter or the NetComponent setter was
     * never called; both setters already reject null with NullPointerException.
     */
    public ChangeMobileOtpVerifyScreenComponent build() {
      Preconditions.checkBuilderRequirement(changeMobileOtpVerifyScreenModule, ChangeMobileOtpVerifyScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerChangeMobileOtpVerifyScreenComponent(changeMobileOtpVerifyScreenModule, netComponent);
    }
  }
}
