// Stand-in for Google Play services' ResolvableApiException (not served here): an ApiException the
// user could resolve through a system dialog. No such dialog exists here, so
// startResolutionForResult starts nothing.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

import androidx.annotation.NonNull;

public class ResolvableApiException extends ApiException {

    public ResolvableApiException(@NonNull Status status) {
        super(status);
    }

    /** Starts nothing: there is no resolution screen in this stand-in. */
    public void startResolutionForResult(@NonNull Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Nothing to start.
    }
}
