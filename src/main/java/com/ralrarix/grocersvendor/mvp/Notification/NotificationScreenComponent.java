package com.ralrarix.grocersvendor.mvp.Notification;

import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.fragment.SettingFragment;
import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Component;

/**
 * This component is responsible of injecting dependencies into the SettingFragment
 */

@CustomScope
@Component(dependencies = NetComponent.class, modules = NotificationScreenModule.class)
public interface NotificationScreenComponent {

    /**
     * Injects the View given to NotificationScreenModule, which need not be the fragment passed
     * here.
     */
    void inject(SettingFragment settingFragment);

}
