/*
 * Declares the Dagger component for the change-mobile screen, under CustomScope, which takes
 * Retrofit from NetComponent and the view from ChangeMobileScreenModule and uses them to fill
 * ChangeMobileActivity.
 */
package com.ralrarix.grocersvendor.mvp.change_mobile;

import com.ralrarix.grocersvendor.activity.ChangeMobileActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = ChangeMobileScreenModule.class)
public interface ChangeMobileScreenComponent {
    void inject(ChangeMobileActivity activity);
}
