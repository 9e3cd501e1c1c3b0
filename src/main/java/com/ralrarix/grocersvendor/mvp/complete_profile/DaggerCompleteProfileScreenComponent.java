/*
 * Implements CompleteProfileScreenComponent. The Builder collects a CompleteProfileScreenModule
 * and a NetComponent, and build refuses to go on if either is missing. The constructor wires the
 * view provider once. Each inject call builds a new presenter from NetComponent's Retrofit and the
 * cached view, then stores it in the activity through its members injector.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import com.ralrarix.grocersvendor.activity.CompleteProfileActivity;
import com.ralrarix.grocersvendor.activity.CompleteProfileActivity_MembersInjector;
import com.ralrarix.grocersvendor.data.component.NetComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCompleteProfileScreenComponent implements CompleteProfileScreenComponent {
  private final NetComponent netComponent;

  // Assigned once in initialize; DoubleCheck caches the first view it reads, so every later get
  // returns that same object.
  private Provider<CompleteProfileScreenContract.View> providesMainScreenContractViewProvider;

  private DaggerCompleteProfileScreenComponent(
      CompleteProfileScreenModule completeProfileScreenModuleParam, NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    initialize(completeProfileScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private CompleteProfileScreenPresenter completeProfileScreenPresenter() {
    // checkNotNullFromComponent throws if NetComponent gives a null Retrofit; presenters are not
    // cached, so two inject calls give two presenters.
    return new CompleteProfileScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final CompleteProfileScreenModule completeProfileScreenModuleParam,final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(CompleteProfileScreenModule_ProvidesMainScreenContractViewFactory.create(completeProfileScreenModuleParam));
  }

  @Override
  public void inject(com.ralrarix.grocersvendor.activity.CompleteProfileActivity mainActivity) {
    injectCompleteProfileActivity(mainActivity);
  }

  private CompleteProfileActivity injectCompleteProfileActivity(
      CompleteProfileActivity instance) {
    // The presenter is set on the existing activity as a field, so it is only there after inject
    // has run.
    CompleteProfileActivity_MembersInjector.injectCompleteProfileScreenPresenter(instance, completeProfileScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private CompleteProfileScreenModule completeProfileScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder completeProfileScreenModule(
        CompleteProfileScreenModule completeProfileScreenModule) {
      // A null module fails here at once instead of at build.
      this.completeProfileScreenModule = Preconditions.checkNotNull(completeProfileScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public CompleteProfileScreenComponent build() {
      // checkBuilderRequirement throws IllegalStateException when a setter was never called, so
      // both the module and NetComponent must be given before build.
      Preconditions.checkBuilderRequirement(completeProfileScreenModule, CompleteProfileScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerCompleteProfileScreenComponent(completeProfileScreenModule, netComponent);
    }
  }
}
