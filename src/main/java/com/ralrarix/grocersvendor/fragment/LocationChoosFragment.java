/*
 * Lets the user pick a location on a map in one of three ways: dragging the map, searching through
 * the Places autocomplete screen, or jumping to the stored current location. The chosen address
 * and coordinates are then handed back. After inflation the views are wired up, the map is created
 * and a location-settings check runs; on success the camera moves to the address being edited or
 * to the current coordinates read from shared preferences. When the camera stops after a move, its
 * centre is reverse-geocoded on a single background thread and the result is posted to the main
 * thread, filling locationAddress, cityName and the search text. Confirming sends these values to
 * the target fragment, or saves them to preferences and opens the home screen.
 */
package com.ralrarix.grocersvendor.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.app.Fragment;
import android.app.FragmentTransaction;

import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.models.addressmodel.AddressDetails;
import com.ralrarix.grocersvendor.models.confirmorderdetails.ConfirmOrderAddressList;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The fragment is both the map-ready callback and, through BaseFragment, the click listener for
 * its three tappable views.
 */
public class LocationChoosFragment extends BaseFragment implements OnMapReadyCallback {
    /**
     * Minimum gap in milliseconds between two handled clicks; a tap that comes sooner after the
     * last handled one is ignored.
     */
    private static int MAX_CLICK_INTERVAL = 1500;
    private View roorView;
    private TextView tvChoosLocation;
    private RelativeLayout rlConfirmAddress, rlCurrentLocation;
    private MapView mMapView;
    /**
     * Time of the last handled click, from SystemClock.elapsedRealtime; it starts at 0, so the
     * first tap passes once the device has been up longer than the interval.
     */
    private long mLastClickTime = 0;
    private GoogleMap mGoogleMap;
    /**
     * Kept from onCreateView so initializeMap can hand it to the MapView's onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * Request code for the autocomplete screen, matched again in onActivityResult.
     */
    private int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    private Activity mActivity;
    /**
     * Selected coordinates, set either from the camera centre when it stops or from an
     * autocomplete result, and sent as strings when confirming.
     */
    private Double latitude = 0.0, longitude = 0.0;
    /**
     * Set after an autocomplete pick so that the next camera-idle event, caused by the animation
     * to the picked place, does not replace the Places address with a reverse-geocoded one; that
     * event clears the flag again.
     */
    boolean isSerachData = false;
    /**
     * City from the last geocoder result; stays empty until a result reports a locality.
     */
    private String cityName = "";
    /**
     * Address being edited, filled from the arguments when Constans.iSEditAddress is set; the
     * parcelable's type decides whether this field or addressDetails is filled.
     */
    private ConfirmOrderAddressList mAddressDetails;
    private AddressDetails addressDetails;
    /**
     * Text passed on at confirm: either the comma-joined form built from a geocoder result or the
     * address of the picked place.
     */
    private String locationAddress = "";
    /**
     * A single thread, so reverse-geocode lookups run off the main thread strictly one after
     * another; it is shut down in onDestroy.
     */
    private final ExecutorService geocoderThread = Executors.newSingleThreadExecutor();

    public LocationChoosFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity comes from the application singleton, and every later step uses it, so it
        // must be set before onCreateView runs.
        mActivity = GrocersApp.getmInstance().getActivity();
        // Places must be initialized with the key before the autocomplete intent is built in
        // onClick.
        Places.initialize(mActivity, mActivity.getString(R.string.maps_key));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        roorView = inflater.inflate(R.layout.fragment_location_choos, container, false);
        // Stored before initComponents, which reads it when creating the map.
        this.savedInstanceState = savedInstanceState;
        setHasOptionsMenu(true);
        setPermision();
        initComponents(roorView);
        setupToolbar();
        // Arguments are read only in edit mode; the success handler of the settings check then
        // centres on the stored coordinates instead of the current location.
        if (Constans.iSEditAddress) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The same key may carry either model; anything that is not AddressDetails is
                // taken as ConfirmOrderAddressList.
                if (bundle.getParcelable("INTENT_ADDRESS_LIST") instanceof AddressDetails) {
                    addressDetails = bundle.getParcelable("INTENT_ADDRESS_LIST");
                } else {
                    mAddressDetails = bundle.getParcelable("INTENT_ADDRESS_LIST");
                }

            }
        }
        return roorView;
    }

    /**
     * From API 23, starts the CurrentLocation service when both coarse and fine location are
     * granted, and otherwise calls Utils.checkPermitionCameraGaller; below API 23 neither happens
     * here.
     */
    private void setPermision() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mActivity.startService(new Intent(mActivity,
                        CurrentLocation.class));
            } else {
                Utils.checkPermitionCameraGaller(mActivity);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When the request with code 1050 returns and its first permission was granted, the
        // service is started just as in setPermision; other codes or a denial do nothing.
        if (requestCode == 1050) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mActivity.startService(new Intent(mActivity,
                        CurrentLocation.class));
            }
        }

    }

    /**
     * init the all layout component
     *
     * @param view
     */
    public void initComponents(View view) {

        // Registers this fragment as Utils.curFragment; onHiddenChanged does it again when the
        // fragment reappears.
        Utils.curFragment = this;

        MapsInitializer.initialize(mActivity);
        // Find the View by Id
        mMapView = (MapView) view.findViewById(R.id.fargmet_location_choos_mapView);
        tvChoosLocation = (TextView) view.findViewById(R.id.fargmet_location_choos_tvSearch);
        rlConfirmAddress = (RelativeLayout) view.findViewById(R.id.fargmet_location_choos_rlConfirmLocation);
        rlCurrentLocation = (RelativeLayout) view.findViewById(R.id.rlCurrentLocation);

        //setup the click listener
        tvChoosLocation.setOnClickListener(this);
        // All three views route to onClick, which tells them apart by id.
        rlConfirmAddress.setOnClickListener(this);
        rlCurrentLocation.setOnClickListener(this);

        // Map creation and the settings check both start here, and their callbacks may arrive in
        // either order.
        initializeMap(view, savedInstanceState);
        startLocationService();
    }

    /**
     * Describes the wanted updates (10 s interval, 5 s fastest, high accuracy); it is used only to
     * ask whether the device settings allow them, not to receive locations.
     */
    private LocationRequest getLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return locationRequest;
    }

    public void startLocationService() {
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(getLocationRequest());
        builder.setAlwaysShow(true);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(mActivity).checkLocationSettings(builder.build());

        // When the settings are met, edit mode centres on the edited address by parsing its
        // latitude and longitude strings; otherwise it waits for the stored current location.
        result.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                if (Constans.iSEditAddress) {
                    if (mAddressDetails != null) {
                        setCurrentLocation(Double.parseDouble(mAddressDetails.getLatitude()), Double
                                .parseDouble(mAddressDetails.getLongitude()));
                    } else if (addressDetails != null) {
                        setCurrentLocation(Double.parseDouble(addressDetails.getLatitude()), Double
                                .parseDouble(addressDetails.getLongitude()));
                    } else {
                        getCurrentLocation();
                    }
                } else {
                    getCurrentLocation();
                }

            }
        });

        result.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // The failure is cast to ApiException to read its status; RESOLUTION_REQUIRED goes
                // to Utils.CheckGps with the exception, while SETTINGS_CHANGE_UNAVAILABLE and any
                // other code are left alone.
                int statusCode = ((ApiException) e).getStatusCode();
                switch (statusCode) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        Utils.CheckGps(mActivity, e);
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });


    }

    /**
     * setup the toolbar
     */
    private void setupToolbar() {
        // The title depends on the target fragment that opened this screen: each known caller gets
        // the title with the true flag, and any other caller gets it prefixed with two spaces
        // through the one-argument overload.
        Fragment fragment = getTargetFragment();
        if (fragment instanceof HomeFragmentNew) {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar(mActivity.getString(R.string.sel_location), true);
            }
        } else if (fragment instanceof AddAddressFragment) {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar(mActivity.getString(R.string.sel_location), true);
            }
        } else if (fragment instanceof SelectAddressListFragment) {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar(mActivity.getString(R.string.sel_location), true);
            }
        } else if (fragment instanceof DeliveryAddressListFragment) {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar(mActivity.getString(R.string.sel_location), true);
            }
        } else if (fragment instanceof CheckoutFragment) {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar(mActivity.getString(R.string.sel_location), true);
            }
        } else {
            if (mActivity != null) {
                ((MainActivity) mActivity).setUpToolbar("  " + getString(R.string.sel_location));    // for without icon set empty
            }
        }
    }

    /**
     * init the google map
     *
     * @param rootView
     * @param savedInstanceState
     */
    private void initializeMap(View rootView, Bundle savedInstanceState) {

        try {
            // A MapView needs its host's lifecycle forwarded by hand; onCreate and onResume are
            // sent right away here, and the fragment's own lifecycle overrides below forward the
            // later calls.
            mMapView.onCreate(savedInstanceState);
            mMapView.onResume();
            try {
                MapsInitializer.initialize(mActivity.getApplicationContext());
                // The map arrives later through onMapReady; any exception here is only printed,
                // which leaves mGoogleMap null.
                mMapView.getMapAsync(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the coordinates stored under the current-lat and current-lng preferences and centres
     * on them. While either is empty it re-posts itself every 200 ms on the calling thread's
     * looper, so each call starts its own polling chain until a value appears. A value that fails
     * to parse ends the chain through the catch.
     */
    private void getCurrentLocation() {
        try {
            String latitude = GrocersApp.getmInstance().getSharedPreferences().
                    getString(getString(R.string.preferances_current_lat), "");
            String logitude = GrocersApp.getmInstance().getSharedPreferences().
                    getString(getString(R.string.preferances_current_lng), "");
            if (!latitude.isEmpty() && !logitude.isEmpty()) {
                setCurrentLocation(Double.parseDouble(latitude),
                        Double.parseDouble(logitude));
            } else {
                // no stored location yet, retry shortly
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCurrentLocation();
                    }
                }, 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handle the click event
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // With the last handled click at 10000 ms, a tap at 11000 ms (1000 < 1500) is dropped
        // without updating the time, while a tap at 11600 ms is handled.
        if (SystemClock.elapsedRealtime() - mLastClickTime < MAX_CLICK_INTERVAL) return;
        mLastClickTime = SystemClock.elapsedRealtime();
        switch (view.getId()) {

            case R.id.fargmet_location_choos_tvSearch:
                try {

                    // Asks the autocomplete screen for id, name, coordinates, address and address
                    // components; onActivityResult uses the address and coordinates.
                    List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS);
                    // Start the autocomplete intent.
                    Intent intent = new Autocomplete.IntentBuilder(
                            AutocompleteActivityMode.FULLSCREEN, fields)
                            .build(mActivity);
                    // Starting it from the fragment routes the result back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rlCurrentLocation:
                // Re-centres on the stored current location, which also geocodes it again.
                getCurrentLocation();
                break;
            case R.id.fargmet_location_choos_rlConfirmLocation:
                // Confirming needs a non-empty address and a latitude other than 0.0, so the
                // initial 0.0 counts as nothing selected and southern latitudes are kept.
                if (locationAddress != null && !locationAddress.isEmpty() && latitude != 0.0) {
                    // Each caller receives the same four extras: address, latitude, longitude and
                    // city, all as strings, so a latitude of 12.5 becomes "12.5". Only the codes
                    // passed to its onActivityResult and whether preferences are written differ.
                    Fragment fragment = getTargetFragment();
                    // The home screen gets codes 99 and 258, and the values are also saved as the
                    // preferred address before this screen is popped.
                    if (fragment instanceof HomeFragmentNew) {
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_address), locationAddress);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_latitude), "" + latitude);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_longitude), "" + longitude);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), "" + cityName);
                        Intent intent = new Intent();
                        intent.putExtra(mActivity.getString(R.string.bdl_address), "" + locationAddress);
                        intent.putExtra(mActivity.getString(R.string.bdl_lat), "" + latitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_lng), "" + longitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_city), "" + cityName);
                        getTargetFragment().onActivityResult(99, 258, intent);
                        getFragmentManager().popBackStack();
                    } else if (fragment instanceof AddAddressFragment) {

                        // Address screens and checkout get codes 100005 and 1258, with no
                        // preference writes.
                        Intent intent = new Intent();
                        intent.putExtra(mActivity.getString(R.string.bdl_address), "" + locationAddress);
                        intent.putExtra(mActivity.getString(R.string.bdl_lat), "" + latitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_lng), "" + longitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_city), "" + cityName);
                        getTargetFragment().onActivityResult(100005, 1258, intent);
                        getFragmentManager().popBackStack();
                    } else if (fragment instanceof SelectAddressListFragment) {
                        Intent intent = new Intent();
                        intent.putExtra(mActivity.getString(R.string.bdl_address), "" + locationAddress);
                        intent.putExtra(mActivity.getString(R.string.bdl_lat), "" + latitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_lng), "" + longitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_city), "" + cityName);
                        getTargetFragment().onActivityResult(100005, 1258, intent);
                        getFragmentManager().popBackStack();
                    } else if (fragment instanceof DeliveryAddressListFragment) {
                        Intent intent = new Intent();
                        intent.putExtra(mActivity.getString(R.string.bdl_address), "" + locationAddress);
                        intent.putExtra(mActivity.getString(R.string.bdl_lat), "" + latitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_lng), "" + longitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_city), "" + cityName);
                        getTargetFragment().onActivityResult(100005, 1258, intent);
                        getFragmentManager().popBackStack();
                    } else if (fragment instanceof CheckoutFragment) {
                        Intent intent = new Intent();
                        intent.putExtra(mActivity.getString(R.string.bdl_address), "" + locationAddress);
                        intent.putExtra(mActivity.getString(R.string.bdl_lat), "" + latitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_lng), "" + longitude);
                        intent.putExtra(mActivity.getString(R.string.bdl_city), "" + cityName);
                        getTargetFragment().onActivityResult(100005, 1258, intent);
                        getFragmentManager().popBackStack();
                    } else {
                        // Without a known caller, the values go to preferences, the show-map flag
                        // is set to false, and a new home fragment replaces the container instead
                        // of popping back.
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_address), locationAddress);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_latitude), "" + latitude);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_longitude), "" + longitude);
                        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), "" + cityName);
                        GrocersApp.getmInstance().savePreferenceDataBoolean(getString(R.string.preferances_show_map), false);
                        FragmentTransaction transaction;
                        HomeFragmentNew llc = new HomeFragmentNew();
                        transaction = getFragmentManager().beginTransaction();
                        transaction.replace(R.id.activity_menubar_containers, llc, llc.getClass().getSimpleName());
                        transaction.commit();
                    }
                } else {
                    // Shown while no address has been resolved or selected yet.
                    Toast.makeText(mActivity, mActivity.getString(R.string.pls_select_address), Toast.LENGTH_SHORT).show();
                }
                break;

        }

    }

    /**
     * Map is initialized if gogle service is available on device
     *
     * @param googleMap
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept for the camera moves in setCurrentLocation and onActivityResult.
        mGoogleMap = googleMap;

        // Centres the new map on the stored current location.
        getCurrentLocation();
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // An idle event that follows an autocomplete pick only clears the flag, so the
                // Places address set in onActivityResult stays.
                if (!isSerachData) {
                    String latitude = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_current_lat), "");
                    String logitude = GrocersApp.getmInstance().getSharedPreferences().getString(getString(R.string.preferances_current_lng), "");
                    // Geocodes the camera centre only once a current latitude has been stored and
                    // the stored longitude is not "0.0"; otherwise it asks the user to pick a
                    // location.
                    if (!latitude.isEmpty() && !logitude.equalsIgnoreCase("0.0")) {
                        CameraPosition pos = mGoogleMap.getCameraPosition();
                        mGoogleMap.clear();
                        // The local strings shadow the coordinate fields, so the fields are
                        // written through LocationChoosFragment.this.
                        LocationChoosFragment.this.latitude = pos.target.latitude;
                        longitude = pos.target.longitude;
                        // The camera is already at this point, so only the address lookup is
                        // needed.
                        setCurrentLocationMove(LocationChoosFragment.this.latitude, longitude);
                    } else {
                        Toast.makeText(mActivity, getString(R.string.pls_sel_loc), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isSerachData = false;
                }
            }
        });
    }

    /**
     * Lifecycle methods
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each lifecycle override forwards the matching call to the MapView.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops the geocoder thread from taking new lookups; a lookup still running can finish,
        // and its posted result is then skipped by the isAdded check.
        geocoderThread.shutdown();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }


    /**
     * The handler decides which thread applies the result. Callers pass a GeocoderHandler created
     * on the main thread, and only its post is used here, not its handleMessage.
     */
    public void getAddressFromLocation(final double latitude, final double longitude,
                                       final Context context, final Handler handler) {
        // Geocoder blocks while it looks the point up, so the lookup runs on the screen's own
        // thread, one at a time in the order asked, and the result is applied on the main thread
        // through the handler while the screen is still there.
        geocoderThread.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                    // It asks for at most one result; an empty list leaves the address, city and
                    // text unchanged.
                    final List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Results are applied only while the fragment is attached, since the
                            // lines below call getString and touch its views.
                            if (isAdded() && addressList != null && addressList.size() > 0) {
                                Address address = addressList.get(0);
                                StringBuilder sb = new StringBuilder();

                                // cityName keeps its previous value when the result has no
                                // locality.
                                if (address.getLocality() != null) {
                                    cityName = address.getLocality();
                                    GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), cityName);
                                }

                                // Missing parts are skipped, and each present part ends with a
                                // comma: thoroughfare "Park Road", sub-admin area "North" and
                                // country "Kenya" give "Park Road,North,Kenya,".
                                if (address.getThoroughfare() != null) {
                                    sb.append(address.getThoroughfare()).append(",");
                                }
                                if (address.getSubAdminArea() != null) {
                                    sb.append(address.getSubAdminArea()).append(",");
                                }
                                if (address.getCountryName() != null) {
                                    sb.append(address.getCountryName()).append(",");
                                }

                                // The city preference is written again here whether or not a
                                // locality was found, so it matches cityName.
                                GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_city), cityName);

                                locationAddress = sb.toString();
                                // The text view shows the geocoder's first full address line,
                                // which can differ from the comma-joined locationAddress that
                                // confirm sends.
                                tvChoosLocation.setText(addressList.get(0).getAddressLine(0));

                            }
                        }
                    });
                } catch (IOException e) {
                    // A failed lookup posts nothing, so the previous address, city and text stay.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @param lat get the current lat
     * @param lng get the current long
     */
    public void setCurrentLocation(Double lat, Double lng) {

        LatLng latLong = new LatLng(lat, lng);
        // Same zoom of 17 as used after an autocomplete pick.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLong).zoom(17).build();

        // The settings check can answer before the map is ready; the address is still looked up.
        if (mGoogleMap != null) {
            // Animating here makes the camera-idle listener fire when the move ends, which can
            // geocode the centre a second time.
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
        // Only the address is looked up here; the latitude and longitude fields are set by the
        // camera-idle listener or an autocomplete pick, so confirm passes its check only after one
        // of those has run.
        getAddressFromLocation(lat, lng, mActivity, new GeocoderHandler());

    }


    /**
     * @param lat get the current lat
     * @param lng get the current long
     */
    public void setCurrentLocationMove(Double lat, Double lng) {
        // Used after the camera has already settled on the point, so the camera is left alone.
        getAddressFromLocation(lat, lng, mActivity, new GeocoderHandler());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The toolbar and keyboard are reset for every result, whatever the request code.
        setupToolbar();
        Utils.hideKeyboard(getActivity());
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            // A result other than RESULT_OK, such as a cancel, leaves the current selection as it
            // was.
            if (resultCode == Activity.RESULT_OK) {
                Place place = null;
                place = Autocomplete.getPlaceFromIntent(data);
                tvChoosLocation.setText(place.getAddress());
                LatLng latLng = place.getLatLng();
                CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(17).build();
                // The idle event from this animation is skipped because isSerachData is set below,
                // before the main thread can deliver that event.
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                this.latitude = latLng.latitude;
                this.longitude = latLng.longitude;
                isSerachData = true;
                // Here locationAddress is the Places address as returned, not the comma-joined
                // form built by the geocoder.
                locationAddress = "" + place.getAddress();
            }

        } else if (requestCode == Constans.GPS_ENABLE) {

        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }


    /**
     * Being an inner class lets it write the fragment's locationAddress. A message whose what is 1
     * takes the address from its data bundle under the bdl_address key, and other messages are
     * ignored.
     */
    public class GeocoderHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    LocationChoosFragment.this.locationAddress = bundle.getString(mActivity.getString(R.string.bdl_address));
                    break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, the fragment re-registers itself and restores its title,
        // which another fragment shown in the meantime may have replaced.
        if (!hidden) {
            Utils.curFragment = this;
            setupToolbar();
        }
    }


}
