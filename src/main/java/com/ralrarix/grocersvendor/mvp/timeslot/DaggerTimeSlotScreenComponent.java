/*
 * Assembles the time-slot screen component through a Builder whose build() refuses to run until a
 * NetComponent has been supplied, while the module setter only validates its argument. Callers go
 * builder(), then netComponent(...), then build().
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.TimeSlotFragment;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerTimeSlotScreenComponent implements TimeSlotScreenComponent {
  private final DaggerTimeSlotScreenComponent timeSlotScreenComponent = this;

  private DaggerTimeSlotScreenComponent(NetComponent netComponentParam) {


  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(TimeSlotFragment activity) {

  }

  public static final class Builder {
    /**
     * Stays null until netComponent(...) is called, and build() checks it.
     */
    private NetComponent netComponent;

    private Builder() {
    }

    /** The module instance is not used by this component; only checked for null. */
    @Deprecated
    public Builder timeSlotScreenModule(TimeSlotScreenModule timeSlotScreenModule) {
      Preconditions.checkNotNull(timeSlotScreenModule);
      return this;
    }

    public Builder netComponent(NetComponent netComponent) {
      // Null is rejected here, so the check in build() only trips when this setter was never
      // called.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }

    public TimeSlotScreenComponent build() {
      Preconditions.checkBuilderRequirement(netComponent, NetComponent.class);
      return new DaggerTimeSlotScreenComponent(netComponent);
    }
  }
}
