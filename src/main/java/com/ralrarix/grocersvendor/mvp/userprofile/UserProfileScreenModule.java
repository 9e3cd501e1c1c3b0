/*
 * Holds the view given at construction and supplies it as the user profile screen's contract view
 * binding under CustomScope.
 */
package com.ralrarix.grocersvendor.mvp.userprofile;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class UserProfileScreenModule {

    private final UserProfileScreenContract.View mView;

    public UserProfileScreenModule(UserProfileScreenContract.View view) {
        mView = view;
    }


    @CustomScope
    @Provides
    UserProfileScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
