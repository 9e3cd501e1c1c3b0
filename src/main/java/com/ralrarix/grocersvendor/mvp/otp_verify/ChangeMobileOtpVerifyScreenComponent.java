/*
 * Declares the Dagger component for the OTP verification screen: it takes its dependencies from
 * NetComponent, adds the View binding from ChangeMobileOtpVerifyScreenModule, and injects
 * VerifyMobileOtpActivity.
 */
package com.ralrarix.grocersvendor.mvp.otp_verify;

import com.ralrarix.grocersvendor.activity.VerifyMobileOtpActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules =
        {ChangeMobileOtpVerifyScreenModule.class})
public interface ChangeMobileOtpVerifyScreenComponent {

    void inject(VerifyMobileOtpActivity otpActivity);


}
