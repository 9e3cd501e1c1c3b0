/*
 * Builds the forgot-password screen's object graph and injects a new presenter into a
 * ForgotPasswordActivity. Callers go through builder(), give it both a ForgotPasswordScreenModule
 * and a NetComponent, then call build(). The constructor wraps the module's view binding in a
 * double-checked provider. Each inject call then asks the NetComponent for its Retrofit and pairs
 * it with that cached view.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import com.ralrarix.grocersvendor.activity.ForgotPasswordActivity;
import com.ralrarix.grocersvendor.activity.ForgotPasswordActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerForgotPasswordScreenComponent implements ForgotPasswordScreenComponent {
  private Provider<ForgotPasswordScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerForgotPasswordScreenComponent forgotPasswordScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerForgotPasswordScreenComponent(
      ForgotPasswordScreenModule forgotPasswordScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(forgotPasswordScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private ForgotPasswordScreenPresenter forgotPasswordScreenPresenter() {
    // A new presenter is made on each call, so every injection gets its own instance, while the
    // view comes from the scoped provider and stays the same object; a null Retrofit from the
    // NetComponent throws NullPointerException here.
    return new ForgotPasswordScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final ForgotPasswordScreenModule forgotPasswordScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck memoizes the module factory, so the view is read from the module once per
    // component, which matches the module's @CustomScope binding.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(ForgotPasswordScreenModule_ProvidesMainScreenContractViewFactory.create(forgotPasswordScreenModuleParam));
  }

  @Override
  public void inject(ForgotPasswordActivity activity) {
    injectForgotPasswordActivity(activity);
  }

  private ForgotPasswordActivity injectForgotPasswordActivity(ForgotPasswordActivity instance) {
    // Assigns the presenter to the activity's field through its members injector; the same
    // activity instance is returned.
    ForgotPasswordActivity_MembersInjector.injectMainPresenter(instance, forgotPasswordScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private ForgotPasswordScreenModule forgotPasswordScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder forgotPasswordScreenModule(
        ForgotPasswordScreenModule forgotPasswordScreenModule) {
      this.forgotPasswordScreenModule = Preconditions.checkNotNull(forgotPasswordScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * build throws IllegalStateException if either setter was never called, and the setters
     * already reject null, so a built component always holds both a module and a NetComponent.
     */
    public ForgotPasswordScreenComponent build() {
      Preconditions.checkBuilderRequirement(forgotPasswordScreenModule, ForgotPasswordScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerForgotPasswordScreenComponent(forgotPasswordScreenModule, netComponent);
    }
  }
}
