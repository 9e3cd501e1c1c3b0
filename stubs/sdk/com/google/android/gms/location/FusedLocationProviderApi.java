// Stand-in for Google Play services' FusedLocationProviderApi (not served here): only the members
// this app calls. The implementation reads Android's LocationManager (see LocationServices).
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {

    @Nullable
    Location getLastLocation(@NonNull GoogleApiClient client);

    void requestLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationRequest request,
            @NonNull LocationListener listener);

    void removeLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationListener listener);
}
