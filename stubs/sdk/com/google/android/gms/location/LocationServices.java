// Stand-in for Google Play services' LocationServices (not served here): only the members this app
// calls. Locations and settings come from Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api<Object> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new LocationManagerFusedApi();

    private LocationServices() {
    }

    @NonNull
    public static SettingsClient getSettingsClient(@NonNull Activity activity) {
        return new SettingsClient(activity);
    }
}
