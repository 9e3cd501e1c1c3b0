/*
 * Wires the user profile screen. build() requires both a UserProfileScreenModule and a
 * NetComponent, and initialize wraps the module's view provider in DoubleCheck. Each inject call
 * then creates a fresh UserProfileScreenPresenter from NetComponent's Retrofit and that view, and
 * hands it to the fragment. The view is computed once per component, while presenters are not
 * cached.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.UserProfileFragment;
import com.ralrarix.grocersvendor.fragment.UserProfileFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerUserProfileScreenComponent implements UserProfileScreenComponent {
  private final DaggerUserProfileScreenComponent userProfileScreenComponent = this;

  /**
   * Assigned once in initialize. DoubleCheck calls the module at most once and returns the same
   * view afterwards.
   */
  private Provider<UserProfileScreenContract.View> providesMainScreenContractViewProvider;

  private final NetComponent netComponent;

  private DaggerUserProfileScreenComponent(UserProfileScreenModule userProfileScreenModuleParam,
      NetComponent netComponentParam) {
    this.netComponent = netComponentParam;
    // initialize must run here in the constructor, before any inject, because
    // userProfileScreenPresenter reads this provider.
    initialize(userProfileScreenModuleParam, netComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  private UserProfileScreenPresenter userProfileScreenPresenter() {
    // Throws if NetComponent.retrofit() returns null instead of building a presenter with it.
    return new UserProfileScreenPresenter(Preconditions.checkNotNullFromComponent(netComponent.retrofit()), providesMainScreenContractViewProvider.get());
  }

  private void initialize(final UserProfileScreenModule userProfileScreenModuleParam,
      final NetComponent netComponentParam) {
    this.providesMainScreenContractViewProvider = DoubleCheck.provider(UserProfileScreenModule_ProvidesMainScreenContractViewFactory.create(userProfileScreenModuleParam));
  }

  @Override
  public void inject(UserProfileFragment servicesFragment) {
    injectUserProfileFragment(servicesFragment);
  }

  private UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
    // Sets the presenter on the fragment through its members injector. A second inject on the same
    // fragment replaces it with a new presenter.
    UserProfileFragment_MembersInjector.injectMainPresenter(instance, userProfileScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private UserProfileScreenModule userProfileScreenModule;

    private NetComponent netComponent;

    private Builder() {
    }

    public Builder userProfileScreenModule(
        UserProfileScreenModule userProfileScreenModule) {
      this.userProfileScreenModule = Preconditions.checkNotNull(userProfileScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public UserProfileScreenComponent build() {
      Preconditions.checkBuilderRequirement(userProfileScreenModule, UserProfileScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerUserProfileScreenComponent(userProfileScreenModule, netComponent);
    }
  }
}
