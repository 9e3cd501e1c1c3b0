// Stand-in for Google Play services' location LocationListener (not served here): only the member this app calls.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
