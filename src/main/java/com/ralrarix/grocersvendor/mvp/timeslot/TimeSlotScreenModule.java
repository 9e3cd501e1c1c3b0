/*
 * Holds the view passed to its constructor and supplies it as the screen's contract view binding
 * under CustomScope.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import com.ralrarix.grocersvendor.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class TimeSlotScreenModule {

    private final TimeSlotScreenContract.View mView;

    public TimeSlotScreenModule(TimeSlotScreenContract.View view) {
        mView = view;
    }

    @CustomScope
    @Provides
    TimeSlotScreenContract.View providesMainScreenContractView() {
        return mView;
    }
}
