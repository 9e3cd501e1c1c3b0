// Stand-in for Google Play services' Tasks (not served here): makes completed Tasks for the
// other stand-ins (and for tests).
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {

    private Tasks() {
    }

    /** A successful task holding result. */
    @NonNull
    public static <T> Task<T> forResult(T result) {
        return new CompletedTask<>(result, null);
    }

    /** A failed task holding e. */
    @NonNull
    public static <T> Task<T> forException(@NonNull Exception e) {
        if (e == null) {
            throw new NullPointerException("exception");
        }
        return new CompletedTask<>(null, e);
    }
}
