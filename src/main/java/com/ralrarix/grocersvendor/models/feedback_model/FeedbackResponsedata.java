/*
 * Holds a feedback reply's success code and message. success is a boxed Integer, so a missing key
 * gives null, and unboxing that null throws a NullPointerException.
 */
package com.ralrarix.grocersvendor.models.feedback_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponsedata {

    @SerializedName("success")
    @Expose
    private Integer success;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
