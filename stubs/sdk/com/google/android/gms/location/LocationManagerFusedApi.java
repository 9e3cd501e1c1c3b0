// Stand-in for Google Play services' fused location provider (not served here): answers from
// Android's LocationManager. The last location is the GPS provider's last known one, else the
// network provider's. Updates go to the listener at once (last known location, if any) and then
// from the GPS provider on the main looper, without a minimum time or distance.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

final class LocationManagerFusedApi implements FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> registered = new HashMap<>();

    @Nullable
    static LocationManager locationManager(@Nullable Context context) {
        return context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Nullable
    @Override
    public Location getLastLocation(@NonNull GoogleApiClient client) {
        LocationManager manager = client == null ? null : locationManager(client.getContext());
        if (manager == null) {
            return null;
        }
        Location gps = lastKnown(manager, LocationManager.GPS_PROVIDER);
        return gps != null ? gps : lastKnown(manager, LocationManager.NETWORK_PROVIDER);
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void requestLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationRequest request,
            @NonNull LocationListener listener) {
        removeLocationUpdates(client, listener);
        android.location.LocationListener forward = listener::onLocationChanged;
        synchronized (registered) {
            registered.put(listener, forward);
        }
        Location last = getLastLocation(client);
        if (last != null) {
            listener.onLocationChanged(last);
        }
        LocationManager manager = locationManager(client.getContext());
        if (manager != null && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            try {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, forward,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission or no such provider: only the last known location was given.
            }
        }
    }

    @Override
    public void removeLocationUpdates(@NonNull GoogleApiClient client, @NonNull LocationListener listener) {
        android.location.LocationListener forward;
        synchronized (registered) {
            forward = registered.remove(listener);
        }
        LocationManager manager = client == null ? null : locationManager(client.getContext());
        if (forward != null && manager != null) {
            manager.removeUpdates(forward);
        }
    }
}
