/*
 * Declares the logout-screen injector, which takes Retrofit from NetComponent and the view from
 * LogoutScreenModule to fill MainActivity's presenter.
 */
package com.ralrarix.grocersvendor.mvp.logout;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class,modules = LogoutScreenModule.class)
public interface LogoutScreenComponent {
    void inject(MainActivity mainActivity);
}
