/*
 * Declares the Dagger component that combines the network dependency with the login module to give
 * LoginActivity its login presenter.
 */
package com.ralrarix.grocersvendor.mvp.login;

import com.ralrarix.grocersvendor.activity.LoginActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {LoginScreenModule.class})
public interface LoginScreenComponent {
    void inject(LoginActivity activity);
}
