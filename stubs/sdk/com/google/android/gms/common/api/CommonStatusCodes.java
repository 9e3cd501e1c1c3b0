// Stand-in for Google Play services' CommonStatusCodes (not served here): the status codes this
// app and the other stand-ins use. Values are compile-time constants (the app uses them as case labels).
package com.google.android.gms.common.api;

public class CommonStatusCodes {

    public static final int SUCCESS = 0;
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int CANCELED = 16;

    protected CommonStatusCodes() {
    }
}
