// Stand-in for Google Play services' ApiException (not served here): an exception carrying a Status.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

public class ApiException extends Exception {

    private final Status status;

    public ApiException(@NonNull Status status) {
        super(status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }

    @NonNull
    public Status getStatus() {
        return status;
    }
}
