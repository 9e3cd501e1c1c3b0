/*
 * Dagger module that gives the component the view passed to its constructor, for use as the
 * presenter's view.
 */
package com.ralrarix.grocersvendor.mvp.Notification;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

/**
 * This module provides the NotificationScreenContract.View
 * passed in at construction.
 */
@Module
public class NotificationScreenModule {

    private final NotificationScreenContract.View mView;

    public NotificationScreenModule(NotificationScreenContract.View view) {
        mView = view;
    }

    /**
     * Returns the same stored view every time. A null view passes construction but fails when the
     * component first asks for it.
     */
    @Provides
    @CustomScope
    NotificationScreenContract.View providesMainScreenContractView() {
        return mView;
    }

}
