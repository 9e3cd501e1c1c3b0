/*
 * Declares the scoped branch component, which takes Retrofit from NetComponent and the view from
 * BranchScreenModule and injects the presenter into SplashActivity.
 */
package com.ralrarix.grocersvendor.mvp.getBranch;

import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = BranchScreenModule.class)
public interface BranchScreenComponent {
    void inject(SplashActivity splashActivity);


}
