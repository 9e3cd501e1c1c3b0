/*
 * Pairs the time-slot presenter, which requests slots for a vendor id, with the view that receives
 * either the response or an error message.
 */
package com.ralrarix.grocersvendor.mvp.timeslot;

import com.ralrarix.grocersvendor.models.timeslotsmodel.TimeSlotResponse;

public interface TimeSlotScreenContract {

    interface Presenter {
        void getTimeSlotList(String vendorId);
    }

    interface View {
        void showTimeSlotReponse(TimeSlotResponse responseBase);

        void showTimeSlotError(String message);
    }
}
