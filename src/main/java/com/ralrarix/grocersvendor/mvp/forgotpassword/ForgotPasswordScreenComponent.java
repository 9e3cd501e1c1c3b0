/*
 * Declares the scoped forgot-password component: it depends on NetComponent for Retrofit, takes
 * its view from ForgotPasswordScreenModule, and fills ForgotPasswordActivity's injected members.
 */
package com.ralrarix.grocersvendor.mvp.forgotpassword;

import com.ralrarix.grocersvendor.activity.ForgotPasswordActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ForgotPasswordScreenModule.class)
public interface ForgotPasswordScreenComponent {
    void inject(ForgotPasswordActivity activity);



}
