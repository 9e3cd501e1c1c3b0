/*
 * Dagger component for the filter screen, using NetComponent for network objects and
 * FilterScreenModule for the view.
 */
package com.ralrarix.grocersvendor.filter;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.FilterSlidingDialog;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * Bindings marked CustomScope here are created once per component instance.
 */
@CustomScope
@Component(dependencies=NetComponent.class,
    modules=FilterScreenModule.class)
public interface FilterScreenComponent {
 void inject(FilterSlidingDialog filterSlidingDialog);
}
