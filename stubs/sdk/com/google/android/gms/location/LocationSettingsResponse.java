// Stand-in for Google Play services' LocationSettingsResponse (not served here): the success value
// of SettingsClient.checkLocationSettings; the app only receives it.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
