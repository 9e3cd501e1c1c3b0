/*
 * Builds the object graph for the register screen. The Builder collects a RegisterScreenModule and
 * a NetComponent, build() creates the component, and inject(RegisterActivity) hands the activity a
 * newly built RegisterScreenPresenter. That presenter combines the Retrofit instance taken from
 * NetComponent with the screen's view, which the module supplies through a caching provider set up
 * once in initialize. Both builder setters must be called before build(), in either order.
 */
package com.ralrarix.grocersvendor.mvp.register;

import com.ralrarix.grocersvendor.activity.RegisterActivity;
import com.ralrarix.grocersvendor.activity.RegisterActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterScreenComponent implements RegisterScreenComponent {
  /**
   * Wrapped in DoubleCheck, so the module's view is fetched once and that same instance is reused
   * for every presenter this component creates.
   */
  private Provider<RegisterScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerRegisterScreenComponent registerScreenComponent = this;

  private final NetComponent netComponent;

  private DaggerRegisterScreenComponent(
      RegisterScreenModule registerScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(registerScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per injection, so each inject call creates a new presenter. Retrofit is fetched
   * from NetComponent on each call, and a null result throws NullPointerException instead of
   * reaching the presenter.
   */
  private RegisterScreenPresenter registerScreenPresenter() {
    return new RegisterScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterScreenModule registerScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            RegisterScreenModule_ProvidesMainScreenContractViewFactory.create(
                registerScreenModuleParam));
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // Hands the new presenter to the activity through its members injector, then returns the same
    // activity object.
    RegisterActivity_MembersInjector.injectMainPresenter(instance, registerScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private RegisterScreenModule registerScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder registerScreenModule(RegisterScreenModule registerScreenModule) {
      this.registerScreenModule = Preconditions.checkNotNull(registerScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if the module or the NetComponent was never set. The setters
     * already reject null with NullPointerException, so a value that was set is never null here.
     */
    public RegisterScreenComponent build() {
      Preconditions.checkBuilderRequirement(registerScreenModule, RegisterScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerRegisterScreenComponent(registerScreenModule, netComponent);
    }
  }
}
