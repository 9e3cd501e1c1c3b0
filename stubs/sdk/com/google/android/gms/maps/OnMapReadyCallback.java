// Stand-in for Google Maps' OnMapReadyCallback (not served here): only the member this app calls.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
