/*
 * Declares a Dagger component, scoped by CustomScope, that draws on NetComponent and
 * TimeSlotScreenModule to inject a TimeSlotFragment.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.TimeSlotFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = TimeSlotScreenModule.class)
public interface TimeSlotScreenComponent {
    void inject(TimeSlotFragment servicesFragment);

}
