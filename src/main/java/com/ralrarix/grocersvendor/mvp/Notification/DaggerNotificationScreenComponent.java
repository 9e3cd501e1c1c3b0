/*
 * Dagger component that injects a NOtificationScreenPresenter into a SettingFragment. The Builder
 * takes a NotificationScreenModule and a NetComponent, and both are required. build() passes them
 * to the private constructor, which wraps the module's view factory in a caching provider. Each
 * inject call builds a new presenter from the NetComponent's Retrofit and the cached view, then
 * gives it to SettingFragment_MembersInjector.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.SettingFragment;
import com.ralrarix.grocersvendor.fragment.SettingFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNotificationScreenComponent implements NotificationScreenComponent {
  /**
   * Wrapped in DoubleCheck by initialize, so the module's view is fetched once and the same
   * instance goes to every presenter this component builds.
   */
  private Provider<NotificationScreenContract.View> providesMainScreenContractViewProvider;

  /**
   * Kept so each presenter build can ask it for the shared Retrofit instance.
   */
  private final NetComponent netComponent;

  private final DaggerNotificationScreenComponent notificationScreenComponent = this;

  private DaggerNotificationScreenComponent(
      NotificationScreenModule notificationScreenModuleParam, NetComponent netComponentParam) {
    netComponent = netComponentParam;

    initialize(notificationScreenModuleParam, netComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, and only the view is shared. If the NetComponent returns
   * a null Retrofit, this throws NullPointerException before the presenter is constructed.
   */
  private NOtificationScreenPresenter nOtificationScreenPresenter() {
    return new NOtificationScreenPresenter(
        Preconditions.checkNotNullFromComponent(netComponent.retrofit()),
        providesMainScreenContractViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NotificationScreenModule notificationScreenModuleParam,
      final NetComponent netComponentParam) {
    // Must run in the constructor before any inject call, because nOtificationScreenPresenter
    // reads this provider.
    this.providesMainScreenContractViewProvider =
        DoubleCheck.provider(
            NotificationScreenModule_ProvidesMainScreenContractViewFactory.create(
                notificationScreenModuleParam));
  }

  @Override
  public void inject(SettingFragment rewards) {
    injectSettingFragment(rewards);
  }

  /**
   * Sets the fragment's presenter field. The instance is returned only for chaining, and inject
   * ignores the result.
   */
  private SettingFragment injectSettingFragment(SettingFragment instance) {
    SettingFragment_MembersInjector.injectMainPresenter(instance, nOtificationScreenPresenter());
    return instance;
  }

  public static final class Builder {
    private NotificationScreenModule notificationScreenModule;

    private NetComponent netComponent;

    private Builder() {}

    public Builder notificationScreenModule(NotificationScreenModule notificationScreenModule) {
      // A null argument is rejected at once with NullPointerException.
      this.notificationScreenModule = Preconditions.checkNotNull(notificationScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called, so both the module and the
     * NetComponent must be supplied before building.
     */
    public NotificationScreenComponent build() {
      Preconditions.checkBuilderRequirement(
          notificationScreenModule, NotificationScreenModule.class);
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerNotificationScreenComponent(notificationScreenModule, netComponent);
    }
  }
}
