/*
 * Declares the Dagger component that combines the network dependency with the category module to
 * give HomeFragmentNew its category presenter.
 */
package com.ralrarix.grocersvendor.mvp.homefragment;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {CategoryScreenModule.class})
public interface CategoryScreenComponent {
    void inject(HomeFragmentNew homeFragmentNew);
}
