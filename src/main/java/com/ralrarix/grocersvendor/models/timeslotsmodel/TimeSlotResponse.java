/*
 * Wraps the time_slot_list reply. Callers read getResponsedata().getData() after checking each
 * step for null.
 */
package com.ralrarix.grocersvendor.models.timeslotsmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** time_slot_list reply. */
public class TimeSlotResponse {

    @SerializedName("responsedata")
    @Expose
    private TimeSlotData responsedata;

    public TimeSlotData getResponsedata() {
        return responsedata;
    }
}
