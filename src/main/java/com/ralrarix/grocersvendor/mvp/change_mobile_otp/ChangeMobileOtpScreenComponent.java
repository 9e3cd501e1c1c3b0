package com.ralrarix.grocersvendor.mvp.change_mobile_otp;

import com.ralrarix.grocersvendor.activity.ChangeMobileOtpActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * This is a Dagger component that injects the presenter into {@link ChangeMobileOtpActivity}.
 **/
@CustomScope
@Component(dependencies = NetComponent.class, modules =
        {ChangeMobileOtpScreenModule.class})
public interface ChangeMobileOtpScreenComponent {

	// The activity gets its presenter here. This component can only be built once a NetComponent
	// is supplied to provide the Retrofit.
	void inject(ChangeMobileOtpActivity mainActivity);

}
