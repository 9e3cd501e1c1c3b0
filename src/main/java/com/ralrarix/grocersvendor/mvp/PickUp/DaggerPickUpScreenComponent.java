/*
 * Wires a PickUpFragment to a fresh PickUpScreenPresenter. The Builder collects a
 * PickUpScreenModule, which holds the view, and a NetComponent, which supplies Retrofit, and
 * build() refuses to continue unless both were given. The constructor keeps the NetComponent and
 * wraps the module's view factory in a DoubleCheck provider, so the view is resolved once and then
 * reused. Each inject call builds a new presenter from Retrofit and that cached view and hands it
 * to the fragment's presenter field.
 */
package com.ralrarix.grocersvendor.mvp.PickUp;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.PickUpFragment;
import com.ralrarix.grocersvendor.fragment.PickUpFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPickUpScreenComponent implements PickUpScreenComponent {
  private final NetComponent netComponent;

  private Provider<PickUpScreenContract.View> providesMainScreenContractViewProvider;

  private final DaggerPickUpScreenComponent pickUpScreenComponent = this;

  private DaggerPickUpScreenComponent(PickUpScreenModule pickUpScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(pickUpScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private PickUpScreenPresenter pickUpScreenPresenter() {
    // Retrofit is null-checked only here, when a presenter is made, so a NetComponent returning
    // null fails at inject time rather than at build time.
    return new PickUpScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final PickUpScreenModule pickUpScreenModuleParam,
      final NetComponent netComponentParam) {
    // DoubleCheck keeps the first value get() returns, so the view is one instance for the life of
    // this component, in line with the module's scope annotation.
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(PickUpScreenModule_ProvidesMainScreenContractViewFactory.create(pickUpScreenModuleParam));
  }

  @Override
  public void inject(PickUpFragment activity) {
    injectPickUpFragment(activity);
  }

  private PickUpFragment injectPickUpFragment(PickUpFragment instance) {
    // A new presenter is created on every inject call; only the view inside it is shared.
    PickUpFragment_MembersInjector.injectPresenter(instance, pickUpScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private PickUpScreenModule pickUpScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder pickUpScreenModule(PickUpScreenModule pickUpScreenModule) {
      this.pickUpScreenModule = Preconditions.checkNotNull(pickUpScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Both setters must be called first, or this throws IllegalStateException naming the missing
     * class; the setters themselves reject null with NullPointerException.
     */
    public PickUpScreenComponent build() {
      Preconditions.checkBuilderRequirement(pickUpScreenModule, PickUpScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerPickUpScreenComponent(pickUpScreenModule, netComponent);
    }
  }
}
