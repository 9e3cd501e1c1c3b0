/*
 * Declares the Dagger component, under CustomScope, that uses NetComponent and
 * ContactUsScreenModule to inject ContactUsFragment.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

@CustomScope
@Component(dependencies = NetComponent.class, modules = {ContactUsScreenModule.class})
public interface ContactUsScreenComponent {
    void inject(ContactUsFragment mainActivity);
}
