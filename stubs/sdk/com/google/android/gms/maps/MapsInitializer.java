// Stand-in for Google Maps' MapsInitializer (not served here): there is nothing to load, so
// initialize always succeeds and returns 0.
package com.google.android.gms.maps;

import android.content.Context;

import androidx.annotation.NonNull;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(@NonNull Context context) {
        return 0;
    }
}
