/*
 * Runs a started service that tracks the device position with Google Play services fused location
 * and stores each fix for the rest of the app. On API 23 and up, when fine-location permission is
 * granted, checkPermission builds a fresh request and client and connects it. onConnected then
 * asks for updates, and both the last known fix and each later fix pass through
 * setmCurrentLocation. That method writes the fix to a static field, to Constans and to app
 * preferences, and reverse-geocodes a city name. The client and the location are static, so they
 * are shared across instances and outlive the service; onDestroy disconnects the client.
 */
package com.ralrarix.grocersvendor.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.util.Constans;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.List;
import java.util.Locale;

public class CurrentLocation extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Rebuilt by createLocationRequest, which must run before connect(), because onConnected
     * passes this object straight to requestLocationUpdates.
     */
    private LocationRequest mLocationRequest;
    // Google client to interact with Google API
    private static GoogleApiClient mGoogleApiClient;
    // Location updates intervals in milliseconds
    private static final long INTERVAL = 10000*1; // 10 sec
    /**
     * Caps delivery at one fix per 5000 ms even when other apps' requests produce fixes sooner
     * than the 10000 ms target interval.
     */
    private static final long FASTEST_INTERVAL = 5000*1; // 5 sec
    /**
     * The only request code onRequestPermissionsResult reacts to; the switch ignores any other
     * code.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Null until the first fix arrives, and static, so getmCurrentLocation can read it without a
     * service instance.
     */
    private static Location mCurrentLocation;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through startService.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        checkPermission();

        Log.d("Start","startService");
        // After the system kills the process, it may recreate the service and call onStartCommand
        // again, possibly with a null intent; that is harmless because checkPermission never reads
        // the intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        releaseClient();
        super.onDestroy();
    }

    /**
     * Stops updates only while connected, because removeLocationUpdates needs a connected client.
     * Nulling the field afterwards lets the next build start clean and lets the null check in
     * onRequestPermissionsResult pass.
     */
    private void releaseClient() {
        if (mGoogleApiClient != null) {
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
        }
    }

    public void checkPermission() {

        // Below API 23 the method returns before any client is built, so no updates run on those
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // Without the permission nothing happens, and whatever client already existed stays in
        // place.
        if (!checkLocationPermission()) {


        } else {
            createLocationRequest();
            // Each call releases any previous client, then builds and connects a new one.
            releaseClient();
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            // connect() is asynchronous; the result arrives later through onConnected or
            // onConnectionFailed.
            mGoogleApiClient.connect();
        }
    }



    public boolean checkLocationPermission() {

        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats an empty grant array, which a cancelled request produces, the same as a denial and
     * shows the toast.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // All good!
                    if (mGoogleApiClient == null) {
                        // Unlike checkPermission, this path keeps an existing client instead of
                        // replacing it.
                        createLocationRequest();
                        mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                                .addApi(LocationServices.API)
                                .addConnectionCallbacks(this)
                                .addOnConnectionFailedListener(this)
                                .build();

                        mGoogleApiClient.connect();
                    }

                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }

        }
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    protected void startLocationUpdates() {
        // Guards against a callback arriving after the client was disconnected.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);

            // Can be null when the device has no cached fix; then nothing is stored until
            // onLocationChanged delivers a fix.
            Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            if (lastLocation != null) {
                Log.d("CurrentLatlong==","Lat:"+lastLocation.getLatitude()+" Lng:"+lastLocation.getLongitude());
                setmCurrentLocation(lastLocation);


            }
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
        // The field is set here, and setmCurrentLocation sets it again to the same value while
        // doing the storing.
        mCurrentLocation = location;


        if (mCurrentLocation != null) {
            setmCurrentLocation(mCurrentLocation);




        }
    }


    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
    }

    public static Location getmCurrentLocation() {
        return mCurrentLocation;
    }

    /**
     * A null argument clears the static field and skips every write below.
     */
    public void setmCurrentLocation(Location currentLocation) {
        CurrentLocation.mCurrentLocation = currentLocation;
        if (mCurrentLocation != null) {
            Log.d("CurrentLatlong==","Lat:"+mCurrentLocation.getLatitude()+" Lng:"+mCurrentLocation.getLongitude());

// save lat long in app preferences

            Constans.CURRENT_LATITUDE = mCurrentLocation.getLatitude();
            Constans.CURRENT_LONGITUDE = mCurrentLocation.getLongitude();

            // Each coordinate is saved as a decimal string under two preference keys; for example,
            // a latitude of 12.97 is stored as "12.97" under both the current-lat key and the
            // latitude key.
            GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_current_lat), mCurrentLocation.getLatitude()+"");
            GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_current_lng),  mCurrentLocation.getLongitude()+"");

            GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_latitude),  ""+mCurrentLocation.getLatitude());
            GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_longitude),  ""+mCurrentLocation.getLongitude());

            // Catching Exception covers an IOException from the geocoder and the
            // IndexOutOfBoundsException from get(0) on an empty result list; in both cases the
            // city preference keeps its old value.
            try {
                Geocoder geocoder = new Geocoder(this, Locale.getDefault());
                // Geocoder.getFromLocation blocks while it runs the lookup, and here it runs on
                // the thread that delivers the location callbacks.
                List<Address> addressList = geocoder.getFromLocation(
                        mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude(), 1);
                // Only the locality is saved as the city. When the locality is null but a
                // sub-admin or admin area exists, nothing is written; only when all three are null
                // is the select_add text saved.
                if (addressList.get(0).getLocality() != null) {
                    GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), addressList.get(0).getLocality());
                } else if (addressList.get(0).getSubAdminArea() != null) {
                }
                else if (addressList.get(0).getAdminArea() != null) {
                }
                else
                {
                    GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), getString(R.string.select_add));
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
