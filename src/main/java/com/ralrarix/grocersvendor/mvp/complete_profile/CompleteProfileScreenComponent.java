/*
 * Declares the Dagger component, under CustomScope, that takes Retrofit from NetComponent and the
 * view from CompleteProfileScreenModule to fill a CompleteProfileActivity.
 */
package com.ralrarix.grocersvendor.mvp.complete_profile;

import com.ralrarix.grocersvendor.activity.CompleteProfileActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {CompleteProfileScreenModule.class})
public interface CompleteProfileScreenComponent {
    // The component sets the activity's presenter field here, so the activity must call this
    // before using that presenter.
    void inject(CompleteProfileActivity mainActivity);
}
