// Stand-in for Google Play services' LocationSettingsStatusCodes (not served here): the status code
// this app uses, a compile-time constant (the app uses it as a case label).
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;

    private LocationSettingsStatusCodes() {
    }
}
