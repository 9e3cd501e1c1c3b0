/*
 * Dagger Factory that exposes NotificationScreenModule's view through the Provider interface.
 * get() delegates to the static providesMainScreenContractView, which calls the module and checks
 * the result. The component builds this factory with create() and wraps it in DoubleCheck.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationScreenModule_ProvidesMainScreenContractViewFactory
    implements Factory<NotificationScreenContract.View> {
  private final NotificationScreenModule module;

  public NotificationScreenModule_ProvidesMainScreenContractViewFactory(
      NotificationScreenModule module) {
    this.module = module;
  }

  @Override
  public NotificationScreenContract.View get() {
    // Calls the module again on each get, so any caching comes from the DoubleCheck wrapper in the
    // component.
    return providesMainScreenContractView(module);
  }

  public static NotificationScreenModule_ProvidesMainScreenContractViewFactory create(
      NotificationScreenModule module) {
    return new NotificationScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  public static NotificationScreenContract.View providesMainScreenContractView(
      NotificationScreenModule instance) {
    // Throws NullPointerException if the module returns null, so a missing view is reported at the
    // first lookup and not later inside the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
