/*
 * Declares the scoped component that injects an AboutUsFragment, taking Retrofit from NetComponent
 * and the view from AboutUsScreenModule.
 */
package com.ralrarix.grocersvendor.mvp.aboutus;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = AboutUsScreenModule.class)
public interface AboutUsScreenComponent {
    void inject(AboutUsFragment categoryFragment);
}
