/*
 * Holds the contact screen's view given at construction and offers it to Dagger as the contract
 * View the presenter needs.
 */
package com.ralrarix.grocersvendor.mvp.contactus;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactUsScreenModule {

    private final ContactUsScreenContract.View mView;

    public ContactUsScreenModule(ContactUsScreenContract.View view) {
        mView = view;
    }

    /**
     * CustomScope lets the component reuse this single view for as long as it lives.
     */
    @Provides
    @CustomScope
    ContactUsScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
