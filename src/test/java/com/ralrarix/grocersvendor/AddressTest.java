/*
 * Robolectric tests for delivery addresses and the location picker. They go through MainActivity's
 * drawer, the address list, the picker and the add/edit form, then check what the screens show and
 * what the server's store holds. The shadowed Geocoder answers only from a per-test list of
 * places. A simulated GPS fix on LocationManager feeds the CurrentLocation service, which
 * runStartedServices has to run by hand. Tests that need a fix call deviceAt before start, because
 * start starts and runs that service and only then builds the activity.
 */
package com.ralrarix.grocersvendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.grocersvendor.activity.MainActivity;
import com.ralrarix.grocersvendor.activity.SplashActivity;
import com.ralrarix.grocersvendor.fragment.AddAddressFragment;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CheckoutFragment;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.LocationChoosFragment;
import com.ralrarix.grocersvendor.fragment.SelectAddressListFragment;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import standin.Addresses;

/**
 * Delivery addresses and the location picker against the stand-in server: the saved addresses,
 * add and edit, the default address at checkout, the map and places picker, the current location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressTest.KnownPlaces.class)
public class AddressTest extends AppTestBase {

    /** Android's Geocoder as Robolectric runs it, answering from the places the test knows. */
    @Implements(Geocoder.class)
    public static class KnownPlaces {
        /**
         * The list is static and shared across tests; knownPlaces clears and refills it before
         * each test, so places added by one test do not carry over.
         */
        static final List<Address> PLACES = new ArrayList<>();
        /** Whether the location picker asked on the main thread, which a slow lookup would freeze. */
        static volatile boolean pickerAskedOnTheMainThread;

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Only calls on the main looper are inspected. The stack is walked, and the flag is
            // set if any frame's class name starts with LocationChoosFragment's name, which also
            // catches its inner and anonymous classes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                for (StackTraceElement caller : new Throwable().getStackTrace()) {
                    pickerAskedOnTheMainThread |= caller.getClassName().startsWith(LocationChoosFragment.class.getName());
                }
            }
            List<Address> r = new ArrayList<>();
            for (Address a : PLACES) {
                // A place matches when both coordinates are within 0.0001 degrees. So
                // 40.71504,-74.00898 still finds the first default place, while 40.7000,-74.0200
                // finds none.
                if (Math.abs(a.getLatitude() - lat) < 1e-4 && Math.abs(a.getLongitude() - lng) < 1e-4) {
                    r.add(a);
                }
            }
            // Every match is returned and max is ignored; an unknown spot gives an empty list,
            // never null.
            return r;
        }
    }

    private MainActivity main;

    /**
     * Builds a US-locale Address whose sub-locality, state and country are the same for every
     * place. This is why an added address is expected to carry state NY.
     */
    private static Address place(double lat, double lng, String line, String street, String city, String postalCode) {
        Address a = new Address(Locale.US);
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setAddressLine(0, line);
        a.setThoroughfare(street);
        a.setLocality(city);
        a.setSubLocality("Civic Center");
        a.setAdminArea("NY");
        a.setCountryName("USA");
        a.setPostalCode(postalCode);
        return a;
    }

    /**
     * Two places are known by default. The search property is cleared so a place set by
     * confirmPlace in an earlier test is not reused.
     */
    @Before
    public void knownPlaces() {
        KnownPlaces.PLACES.clear();
        KnownPlaces.pickerAskedOnTheMainThread = false;
        KnownPlaces.PLACES.add(place(40.7150, -74.0090, "5 Chambers Street, Springfield, NY 10007, USA",
                "Chambers Street", "Springfield", "10007"));
        KnownPlaces.PLACES.add(place(40.8590, -73.8670, "2400 Boston Road, Bronx, NY 10467, USA",
                "Boston Road", "Bronx", "10467"));
        System.clearProperty("standin.places.place");
    }

    /** The device's GPS fix as Android's LocationManager holds it. */
    private void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Enables the GPS provider, then simulates a fix on it. A later call moves the device,
        // which the running CurrentLocation is expected to follow, as the splash test checks.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /** Runs the services the app started, as Android would (Robolectric only records them). */
    private void runStartedServices() {
        Intent intent;
        // Drains every recorded start, taking each intent once. Only intents for CurrentLocation
        // are built and given a start command; any other service is dropped without running.
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (CurrentLocation.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(CurrentLocation.class, intent).create().startCommand(0, 1);
            }
        }
    }

    private MainActivity start() {
        // The order matters: VENDOR_COUNT, the logged-in user 1 and MOBILE_VERIFY are set first.
        // The location service is then started and run, so a fix from deviceAt is already stored
        // when MainActivity is set up.
        Constans.VENDOR_COUNT = 2;
        login("1");
        Preferences.writeString(app(), "MOBILE_VERIFY", "1");
        app().startService(new Intent(app(), CurrentLocation.class));  // as the splash does
        runStartedServices();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main;
    }

    /**
     * Fires a drawer item through its menu action and returns the root view that screen gives for
     * the fragment of that type.
     */
    private View openDrawer(int item, Class<? extends Fragment> type) {
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return screen(main, type);
    }

    /**
     * Finds the list row showing the text. Each time the condition is polled without a match, the
     * list scrolls one position further, wrapping with the modulo so rows not yet laid out are
     * reached. For example, with 2 items the scroll targets go 0, 1, 0, 1 until one matches.
     */
    private View row(View screen, int list, String text) {
        RecyclerView rv = screen.findViewById(list);
        // One-element arrays let the lambda store the found row and the scroll counter, because
        // captured locals must be effectively final.
        View[] found = new View[1];
        int[] next = new int[1];
        waitUntil(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                // A row counts only while the list itself is shown, so a list under a hidden
                // fragment cannot give a match.
                if (rv.isShown() && shows(rv.getChildAt(i), text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) {
                rv.scrollToPosition(next[0]++ % rv.getAdapter().getItemCount());
            }
            return false;
        });
        return found[0];
    }

    private static EditText field(View form, int id) {
        return form.findViewById(id);
    }

    /** The picker once the device fix has reached it and the map has settled and been geocoded. */
    private View pickerAt(String shownAddress) {
        View picker = screen(main, LocationChoosFragment.class);
        // Runs any service the picker started, then waits until the picker shows the geocoded
        // address.
        runStartedServices();
        waitUntil(() -> shows(picker, shownAddress));
        return picker;
    }

    /** Searches the place that the Places stand-in names and confirms it. */
    private void confirmPlace(View picker, String place) {
        // The property holds a label, a bar and lat,lng. The search screen started for a result is
        // answered with RESULT_OK and an empty intent, and the picker is expected to show the
        // label before the bar.
        System.setProperty("standin.places.place", place);
        click(picker.findViewById(R.id.fargmet_location_choos_tvSearch));
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(search, Activity.RESULT_OK, new Intent());
        waitUntil(() -> shows(picker, place.substring(0, place.indexOf('|'))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));  // the picker drops taps 1.5 s apart
        click(picker.findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
    }

    /**
     * Presses the positive button of the newest dialog, which must be an androidx AlertDialog or
     * the cast fails.
     */
    private void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void savedAddressesDeleteDownToTheEmptyState() {
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        // Waits for the second address as well, so both rows are loaded before the first one is
        // deleted.
        row(list, R.id.frg_address_rv_address, "2400 Boston Road");
        click(row(list, R.id.frg_address_rv_address, "5 Chambers Street").findViewById(R.id.flDelete));
        yes();
        waitUntil(() -> server.store().addresses("1").size() == 1);
        // The address that is left must carry status 1 once the other one is deleted.
        assertEquals("1", server.store().addresses("1").get(0).status);
        click(row(list, R.id.frg_address_rv_address, "2400 Boston Road").findViewById(R.id.flDelete));
        yes();
        waitUntil(() -> list.findViewById(R.id.frg_address_rlCartEmpty).isShown());
        assertTrue(server.store().addresses("1").isEmpty());
    }

    @Test
    public void addAddressAtTheDeviceLocation() {
        // The fix sits exactly on the first known place, so the picker opens on its address
        // without any search.
        deviceAt(40.7150, -74.0090);
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        click(list.findViewById(R.id.fragment_address_tv_add_address));
        View picker = pickerAt("5 Chambers Street, Springfield");
        click(picker.findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        View form = screen(main, AddAddressFragment.class);
        // The form arrives prefilled from the geocoded place, with the city and postal code taken
        // from it.
        assertEquals("5 Chambers Street Springfield", field(form, R.id.act_add_address_et_address).getText().toString());
        assertEquals("Springfield", field(form, R.id.act_add_address_et_cityname).getText().toString());
        assertEquals("10007", field(form, R.id.act_add_address_et_pincode).getText().toString());
        field(form, R.id.act_add_address_et_username).setText("Ann Lee");
        field(form, R.id.act_user_profile_et_phone_number).setText("5550123456");
        click(form.findViewById(R.id.act_user_profile_btn_add_address));
        waitUntil(() -> server.store().addresses("1").size() == 3);
        // The new address is appended as the third of user 1's addresses, with the typed name,
        // state NY from the place, and the fix's coordinates.
        Addresses.Address added = server.store().addresses("1").get(2);
        assertEquals("Ann Lee", added.name);
        assertEquals("NY", added.state);
        assertEquals(40.7150, Double.parseDouble(added.latitude), 1e-6);
        assertEquals(-74.0090, Double.parseDouble(added.longitude), 1e-6);
        row(screen(main, DeliveryAddressListFragment.class), R.id.frg_address_rv_address, "Ann Lee");
    }

    @Test
    public void pickerLooksUpOffTheMainThreadAndTakesAPlaceSouthOfTheEquator() {
        // Adds a third place with a negative latitude and a positive longitude, so the picker must
        // handle signs that differ from the default places.
        KnownPlaces.PLACES.add(place(-33.8570, 151.2150, "2 Macquarie Street, Sydney NSW 2000, Australia",
                "Macquarie Street", "Sydney", "2000"));
        deviceAt(-33.8570, 151.2150);
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        click(list.findViewById(R.id.fragment_address_tv_add_address));
        click(pickerAt("2 Macquarie Street, Sydney").findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        View form = screen(main, AddAddressFragment.class);
        assertEquals("Sydney", field(form, R.id.act_add_address_et_cityname).getText().toString());
        // The shadow records only picker calls made on the main thread, so false here means the
        // picker never looked up from the main thread.
        assertFalse(KnownPlaces.pickerAskedOnTheMainThread);
    }

    @Test
    public void editAddressKeepsItsIdAndChangesItsFields() {
        deviceAt(40.7150, -74.0090);
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        // Editing opens the picker on the address's saved location rather than on the device fix,
        // which here is a different place.
        click(row(list, R.id.frg_address_rv_address, "2400 Boston Road").findViewById(R.id.flEdit));
        View picker = pickerAt("2400 Boston Road, Bronx");
        click(picker.findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        View form = screen(main, AddAddressFragment.class);
        assertEquals("Demo User (office)", field(form, R.id.act_add_address_et_username).getText().toString());
        assertEquals("Bronx", field(form, R.id.act_add_address_et_cityname).getText().toString());
        field(form, R.id.act_add_address_et_username).setText("Demo User (new office)");
        field(form, R.id.act_user_profile_et_phone_number).setText("5550100200");
        click(form.findViewById(R.id.act_user_profile_btn_add_address));
        row(screen(main, DeliveryAddressListFragment.class), R.id.frg_address_rv_address, "Demo User (new office)");
        // The edit updates the address in place: there are still two addresses, and the second
        // keeps id 2. It takes the new name and phone, while its postal code still comes from the
        // picked place.
        assertEquals(2, server.store().addresses("1").size());
        Addresses.Address edited = server.store().addresses("1").get(1);
        assertEquals("2", edited.id);
        assertEquals("Demo User (new office)", edited.name);
        assertEquals("10467", edited.pincode);
        assertEquals("5550100200", edited.phone);
    }

    @Test
    public void chooseTheDefaultAddressAtCheckout() {
        // Puts one unit of one product in user 1's cart on the server before the app starts.
        server.store().cart("1", "").put("20032", 1);
        start();
        Preferences.writeString(app(), "MINIMUM_CART_VALUE", "150");
        View cart = openDrawer(R.id.nav_my_cart, CartListFargment.class);
        waitUntil(() -> shows(cart, "Toor Dal"));
        click(cart.findViewById(R.id.tvCheckout));
        View checkout = screen(main, CheckoutFragment.class);
        // Checkout first shows the current default address. Choosing another one in the selection
        // list is expected to move status 1 to it on the server and to set ADDRESS_ID to its id.
        waitUntil(() -> shows(checkout, "5 Chambers Street"));
        click(checkout.findViewById(R.id.frg_delivery_tv_change_address));
        View select = screen(main, SelectAddressListFragment.class);
        click(row(select, R.id.frg_address_rv_address, "2400 Boston Road"));
        waitUntil(() -> "1".equals(server.store().addresses("1").get(1).status));
        assertEquals("0", server.store().addresses("1").get(0).status);
        View back = screen(main, CheckoutFragment.class);
        waitUntil(() -> shows(back, "2400 Boston Road"));
        assertEquals("2", Preferences.readString(app(), "ADDRESS_ID", ""));
        // Riverside does not deliver to the Bronx: the server gives "N" for that address
        assertEquals("N", Preferences.readString(app(), "DELIVERY_CHRGES", ""));
        // With delivery refused for that address, the latest toast must be the order-not-placed
        // message.
        assertEquals(main.getString(R.string.order_not_placed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeReloadsItsStoresForThePlaceChosenOnTheMap() {
        // The home store list first loads for the device fix. The header address then opens the
        // picker, where another place is searched and confirmed.
        deviceAt(40.7150, -74.0090);
        start();
        View home = screen(main, HomeFragmentNew.class);
        RecyclerView stores = home.findViewById(R.id.rvCategoryList);
        waitUntil(() -> shows(stores, "Corner Grocers Riverside"));
        click(main.findViewById(R.id.tv_address));
        View picker = pickerAt("5 Chambers Street, Springfield");
        confirmPlace(picker, "48 River Road, Springfield|40.7306,-73.9866");
        View back = screen(main, HomeFragmentNew.class);
        // The picked latitude is read through app().getSharedPreferences(), not through
        // Preferences, and the header shows only the city.
        assertEquals("40.7306", app().getSharedPreferences().getString("preferances_latitude", ""));
        assertEquals("Springfield", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
        RecyclerView reloaded = back.findViewById(R.id.rvCategoryList);
        waitUntil(() -> reloaded.getChildCount() == 2 && shows(reloaded.getChildAt(0), "Corner Grocers Riverside"));
    }

    @Test
    public void currentLocationStartedBySplashWritesTheDeviceFix() {
        deviceAt(40.8590, -73.8670);
        // Here only SplashActivity starts CurrentLocation. Running that start stores the current
        // and chosen coordinates with trailing zeros dropped (40.8590 becomes 40.859), plus the
        // city from the Geocoder.
        Robolectric.buildActivity(SplashActivity.class).setup();
        runStartedServices();
        assertEquals("40.859", app().getSharedPreferences().getString("preferances_current_lat", ""));
        assertEquals("-73.867", app().getSharedPreferences().getString("preferances_current_lng", ""));
        assertEquals("40.859", app().getSharedPreferences().getString("preferances_latitude", ""));
        assertEquals("Bronx", app().getSharedPreferences().getString("preferances_city", ""));
        // Moving the device updates the stored fix and city without another start, so the service
        // keeps listening after its first answer.
        deviceAt(40.7150, -74.0090);
        waitUntil(() -> "40.715".equals(app().getSharedPreferences().getString("preferances_current_lat", "")));
        assertEquals("Springfield", app().getSharedPreferences().getString("preferances_city", ""));
    }

    @Test
    public void addressFormChecksItsFieldsAndItsLocationRow() {
        deviceAt(40.7150, -74.0090);
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        click(list.findViewById(R.id.fragment_address_tv_add_address));
        click(pickerAt("5 Chambers Street").findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        View form = screen(main, AddAddressFragment.class);
        View save = form.findViewById(R.id.act_user_profile_btn_add_address);
        // Each save checks one field in order: an empty name, a blank pin (spaces count as blank),
        // then a five-digit phone. Each failure sets an error on that field, and nothing reaches
        // the server, which still holds two addresses.
        click(save);
        assertEquals(main.getString(R.string.please_enter_user_name),
                field(form, R.id.act_add_address_et_username).getError().toString());
        field(form, R.id.act_add_address_et_username).setText("Ann Lee");
        field(form, R.id.act_add_address_et_pincode).setText("  ");
        click(save);
        assertEquals(main.getString(R.string.please_enter_pin), field(form, R.id.act_add_address_et_pincode).getError().toString());
        field(form, R.id.act_add_address_et_pincode).setText("10007");
        field(form, R.id.act_user_profile_et_phone_number).setText("55501");
        click(save);
        assertEquals(main.getString(R.string.enter_valid_mobile),
                field(form, R.id.act_user_profile_et_phone_number).getError().toString());
        assertEquals(2, server.store().addresses("1").size());

        // the form's own location row picks another place and refills the fields from it
        click(form.findViewById(R.id.act_add_address_llLocation));
        // Confirming a new place through the form's location row refills the pin and city. The
        // saved address then takes the new latitude as the text 40.859.
        confirmPlace(pickerAt("5 Chambers Street"), "2400 Boston Road, Bronx|40.8590,-73.8670");
        waitUntil(() -> form.isShown() && "10467".equals(field(form, R.id.act_add_address_et_pincode).getText().toString()));
        assertEquals("Bronx", field(form, R.id.act_add_address_et_cityname).getText().toString());
        field(form, R.id.act_user_profile_et_phone_number).setText("5550123456");
        click(save);
        waitUntil(() -> server.store().addresses("1").size() == 3);
        assertEquals("40.859", server.store().addresses("1").get(2).latitude);
    }

    @Test
    public void pickerWithoutADeviceFixOrAddressCannotConfirm() {
        start();
        View list = openDrawer(R.id.nav_delivery_address, DeliveryAddressListFragment.class);
        click(list.findViewById(R.id.fragment_address_tv_add_address));
        View picker = screen(main, LocationChoosFragment.class);
        // With no fix stored, the picker toasts pls_sel_loc on opening, and confirm only toasts
        // pls_select_address.
        waitUntil(() -> main.getString(R.string.pls_sel_loc).equals(ShadowToast.getTextOfLatestToast()));
        click(picker.findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        assertEquals(main.getString(R.string.pls_select_address), ShadowToast.getTextOfLatestToast());
        // a fix where the Geocoder knows no address still leaves nothing to confirm
        deviceAt(40.7000, -74.0200);
        runStartedServices();
        // The fix 40.7000 is stored as 40.7, but the Geocoder knows no place there. Confirm
        // therefore still refuses, and the picker stays open without any place text.
        waitUntil(() -> "40.7".equals(app().getSharedPreferences().getString("preferances_current_lat", "")));
        click(picker.findViewById(R.id.fargmet_location_choos_rlConfirmLocation));
        assertEquals(main.getString(R.string.pls_select_address), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShown());
        assertFalse(shows(picker, "Springfield"));
    }
}
