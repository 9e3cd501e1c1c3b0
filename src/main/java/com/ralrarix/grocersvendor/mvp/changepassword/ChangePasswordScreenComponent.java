package com.ralrarix.grocersvendor.mvp.changepassword;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * This is a Dagger component that injects the presenter into {@link ChangePasswordFragment}.
 **/
@CustomScope
@Component(dependencies = NetComponent.class, modules =
        {ChangePasswordScreenModule.class})
public interface ChangePasswordScreenComponent {

	// The fragment gets its presenter here. This component can only be built once a NetComponent
	// is supplied to provide the Retrofit.
	void inject(ChangePasswordFragment mainActivity);

}
