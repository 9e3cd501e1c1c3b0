/*
 * Declares the register screen's injector: it depends on NetComponent for network objects, takes
 * the view from RegisterScreenModule, and ties CustomScope bindings to one component instance.
 */
package com.ralrarix.grocersvendor.mvp.register;

import com.ralrarix.grocersvendor.activity.RegisterActivity;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(
        dependencies = {NetComponent.class},
        modules = {RegisterScreenModule.class}
)

public interface RegisterScreenComponent {

    void inject(RegisterActivity activity);
}
