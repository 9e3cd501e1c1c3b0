/*
 * Declares a Dagger component, scoped by CustomScope, that uses NetComponent and
 * UserProfileScreenModule to inject a UserProfileFragment.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.UserProfileFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = UserProfileScreenModule.class)
public interface UserProfileScreenComponent {
    void inject(UserProfileFragment servicesFragment);

}
