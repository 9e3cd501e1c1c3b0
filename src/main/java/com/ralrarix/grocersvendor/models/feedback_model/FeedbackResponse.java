/*
 * Gson wrapper for a feedback reply; the "responsedata" key fills a FeedbackResponsedata, which is
 * left null when the key is absent.
 */
package com.ralrarix.grocersvendor.models.feedback_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponse {
    @SerializedName("responsedata")
    @Expose
    private FeedbackResponsedata responsedata;

    public FeedbackResponsedata getResponsedata() {
        return responsedata;
    }

    public void setResponsedata(FeedbackResponsedata responsedata) {
        this.responsedata = responsedata;
    }

}
