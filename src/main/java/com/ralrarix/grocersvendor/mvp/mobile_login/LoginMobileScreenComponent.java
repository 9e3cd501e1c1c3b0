/*
 * Declares the mobile-login injector, which combines Retrofit from NetComponent with the view from
 * LoginMobileScreenModule to fill LoginWithMobileActivity's presenter.
 */
package com.ralrarix.grocersvendor.mvp.mobile_login;

import com.ralrarix.grocersvendor.activity.LoginWithMobileActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = LoginMobileScreenModule.class)
public interface LoginMobileScreenComponent {

    void inject(LoginWithMobileActivity loginWithMobileActivity);
}
