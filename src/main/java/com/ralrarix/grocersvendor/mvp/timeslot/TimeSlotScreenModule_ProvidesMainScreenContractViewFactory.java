/*
 * Lets Dagger obtain the contract view from a TimeSlotScreenModule, since get() and the static
 * method both call the held module's provider method.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeSlotScreenModule_ProvidesMainScreenContractViewFactory implements Factory<TimeSlotScreenContract.View> {
  private final TimeSlotScreenModule module;

  public TimeSlotScreenModule_ProvidesMainScreenContractViewFactory(TimeSlotScreenModule module) {
    this.module = module;
  }

  @Override
  public TimeSlotScreenContract.View get() {
    return providesMainScreenContractView(module);
  }

  public static TimeSlotScreenModule_ProvidesMainScreenContractViewFactory create(TimeSlotScreenModule module) {
    return new TimeSlotScreenModule_ProvidesMainScreenContractViewFactory(module);
  }

  /**
   * Throws if the module returns null, for example when it was constructed with a null view.
   */
  public static TimeSlotScreenContract.View providesMainScreenContractView(TimeSlotScreenModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainScreenContractView());
  }
}
