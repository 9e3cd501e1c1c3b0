/*
 * Single-activity shell for the app. onCreate registers the activity with GrocersApp, injects the
 * logout presenter and wires the toolbar and drawer; on a fresh start it also opens the home
 * screen chosen by homeScreen and asks the presenter about an app update. Drawer items replace the
 * container through openScreen, which empties both back stacks first. The presenter's results come
 * back through the LogoutScreenContract.View methods at the end, which show toasts, show the
 * update dialog or log the user out. Utils.curFragment tracks the open screen so the address bar
 * and onRestart can act on it.
 */
package com.ralrarix.grocersvendor.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ralrarix.grocersvendor.BuildConfig;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.fragment.AboutUsFragment;
import com.ralrarix.grocersvendor.fragment.CartListFargment;
import com.ralrarix.grocersvendor.fragment.CategoryFragmentSingleVendor;
import com.ralrarix.grocersvendor.fragment.ChangePasswordFragment;
import com.ralrarix.grocersvendor.fragment.ContactUsFragment;
import com.ralrarix.grocersvendor.fragment.DeliveryAddressListFragment;
import com.ralrarix.grocersvendor.fragment.HomeFragmentNew;
import com.ralrarix.grocersvendor.fragment.LocationChoosFragment;
import com.ralrarix.grocersvendor.fragment.MyWishlistFragment;
import com.ralrarix.grocersvendor.fragment.OrdersListFragment;
import com.ralrarix.grocersvendor.fragment.ProductListBaseFragmentHome;
import com.ralrarix.grocersvendor.fragment.SettingFragment;
import com.ralrarix.grocersvendor.fragment.UserProfileFragment;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.app_update.AppUpdateResponse;
import com.ralrarix.grocersvendor.models.deleteItem.DeleteItemResponse;
import com.ralrarix.grocersvendor.models.feedback_model.FeedbackResponse;
import com.ralrarix.grocersvendor.mvp.logout.DaggerLogoutScreenComponent;
import com.ralrarix.grocersvendor.mvp.logout.LogoutScreenContract;
import com.ralrarix.grocersvendor.mvp.logout.LogoutScreenModule;
import com.ralrarix.grocersvendor.mvp.logout.LogoutScreenPresenter;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utils;
import com.google.android.material.navigation.NavigationView;

import javax.inject.Inject;

/**
 * The screen that hosts every fragment: toolbar, navigation drawer and the fragment container.
 */
public class MainActivity extends AppCompatActivity implements LogoutScreenContract.View,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by setupDagger through MainActivity_MembersInjector, which assigns this field
     * directly. It is null until setupDagger has run.
     */
    @Inject
    LogoutScreenPresenter mainPresenter;

    // The filter dialog keeps its last choice here between openings.
    public String selectedPrice = "", selectedBrand = "", selectedDiscount = "";

    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private TextView tvTitle, tvAddress, tvHeaderName;
    private ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first, so GrocersApp.getActivity returns this activity from here on.
        GrocersApp.getmInstance().setActivity(this);
        setContentView(R.layout.activity_main);
        // Injection has to come before the update request at the end of onCreate, because that
        // request calls mainPresenter.
        setupDagger();

        toolbar = findViewById(R.id.toolbar);
        tvTitle = findViewById(R.id.toolbar_title);
        tvAddress = findViewById(R.id.tv_address);
        setSupportActionBar(toolbar);
        // The title is drawn in tvTitle rather than in the action bar's own title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        drawerLayout = findViewById(R.id.drawer_layout);
        toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        tvHeaderName = navigationView.getHeaderView(0).findViewById(R.id.nav_header_name);
        // Joins first and last name with a space. setNavigationDrawerHeader trims the result, so
        // with both names empty the header is blank rather than a lone space.
        setNavigationDrawerHeader(Preferences.readString(this, "FIRST_NAME", "") + " "
                + Preferences.readString(this, "LAST_NAME", ""));
        setUpToolbar(getString(R.string.title_home));
        tvAddress.setOnClickListener(v -> chooseLocation());
        // Only on a fresh start. After recreation the fragment manager restores the open screen,
        // and the update check is not repeated.
        if (savedInstanceState == null) {
            openScreen(homeScreen());
            mainPresenter.doAppUpdate(Constans.VENDOR_ID);
        }
    }

    /**
     * The home that the branch counts from the splash call for: the stores near the user when there
     * are several, one store's categories, or the products of its one category.
     */
    private Fragment homeScreen() {
        // Example: with VENDOR_COUNT 1, CATEGORY_COUNT 1 and SUBCATEGORY_COUNT 2, neither test
        // matches and the categories screen opens.
        if (Constans.VENDOR_COUNT > 1) {
            return new HomeFragmentNew();
        } else if (Constans.CATEGORY_COUNT == 1 && Constans.SUBCATEGORY_COUNT == 1) {
            return new ProductListBaseFragmentHome();
        }
        return new CategoryFragmentSingleVendor();
    }

    /**
     * Shows a top-level screen in the container, in place of whatever was open.
     */
    private void openScreen(Fragment fragment) {
        // Pops every entry from both the support and the platform fragment managers. Popping
        // inclusive from null clears the whole stack, so back from a top-level screen does not
        // return to an older one.
        getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getFragmentManager().beginTransaction().replace(R.id.activity_menubar_containers, fragment).commit();
        // Kept in step with the container, so chooseLocation and onRestart act on the screen that
        // is showing.
        Utils.curFragment = fragment;
    }

    /**
     * The address bar of the stores' home opens the map; the home reloads its stores for the place
     * chosen.
     */
    private void chooseLocation() {
        // A tap on the address bar over any other screen does nothing.
        if (Utils.curFragment instanceof HomeFragmentNew) {
            LocationChoosFragment locationChoosFragment = new LocationChoosFragment();
            // The request code and target fragment tie the map screen's answer to this home
            // instance.
            locationChoosFragment.setTargetFragment(Utils.curFragment, Constans.LOCATION_ADDRESS_REQUEST);
            Utils.addNextFragment(this, locationChoosFragment, Utils.curFragment, false);
        }
    }

    /**
     * method for dagger setup to this activity
     */
    private void setupDagger() {
        // Takes the NetComponent that GrocersApp built as a dependency, so the presenter is built
        // from the app-wide network component.
        DaggerLogoutScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .logoutScreenModule(new LogoutScreenModule(this))
                .build()
                .inject(this);
    }

    public void setUpToolbar(String title) {
        setUpToolbar(title, false);
    }

    /**
     * Shows the toolbar with the title; with isBack the drawer icon becomes a back arrow.
     */
    public void setUpToolbar(String title, boolean isBack) {
        toolbar.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        toggle.setDrawerIndicatorEnabled(!isBack);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
        // Locking the drawer closed stops it being swiped open on a back-arrow screen.
        drawerLayout.setDrawerLockMode(isBack ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        if (isBack) {
            // With the drawer indicator off, the toggle passes navigation clicks to this listener
            // instead of opening the drawer.
            toggle.setToolbarNavigationClickListener(v -> onBackPressed());
        } else {
            toggle.setToolbarNavigationClickListener(null);
            // Redraws the drawer icon so it matches whether the drawer is currently open.
            toggle.syncState();
        }
    }

    /**
     * A screen that ends a flow: the close icon starts the main screen afresh.
     */
    public void setUpToolbarWithClose(String title, boolean isClose) {
        // Must run first, because it sets the navigation listener that the lines below replace
        // with the close action.
        setUpToolbar(title, isClose);
        if (isClose) {
            toolbar.setNavigationIcon(android.R.drawable.ic_menu_close_clear_cancel);
            toggle.setToolbarNavigationClickListener(v -> Utils.reloadActivity(this));
        }
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    public TextView getTvAddress() {
        return tvAddress;
    }

    public void setNavigationDrawerHeader(String name) {
        // Trimming drops the separator when a name part is empty. For example, a first name with
        // an empty last name shows without a trailing space.
        tvHeaderName.setText(name.trim());
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes for every item, including rate and logout, which open no screen.
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_home) {
            openScreen(homeScreen());
        } else if (id == R.id.nav_my_cart) {
            Constans.IS_HOME_MY_CART = true;
            openScreen(new CartListFargment());
        } else if (id == R.id.nav_wishlist) {
            openScreen(new MyWishlistFragment());
        } else if (id == R.id.nav_my_orders) {
            openScreen(new OrdersListFragment());
        } else if (id == R.id.nav_delivery_address) {
            openScreen(new DeliveryAddressListFragment());
        } else if (id == R.id.nav_profile) {
            openScreen(new UserProfileFragment());
        } else if (id == R.id.nav_settings) {
            openScreen(new SettingFragment());
        } else if (id == R.id.nav_change_password) {
            openScreen(new ChangePasswordFragment());
        } else if (id == R.id.nav_contact_us) {
            openScreen(new ContactUsFragment());
        } else if (id == R.id.nav_about_us) {
            openScreen(new AboutUsFragment());
        } else if (id == R.id.nav_rate_us) {
            // Opens no screen; it only sends a request to the presenter.
            mainPresenter.addFeedback(Preferences.readString(this, "USER_ID", ""), "1", Constans.VENDOR_ID);
        } else if (id == R.id.nav_logout) {
            // Logout asks for confirmation first, and only Yes reaches the presenter. The stored
            // session is cleared later, in performLogout, once a success response arrives.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.logout_confirm)
                    .setPositiveButton(R.string.yes, (dialog, which) -> mainPresenter.addClearCart(
                            Preferences.readString(this, "USER_ID", ""), Preferences.readString(this, "DEVICE_ID", "")))
                    .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                    .show();
        }
        // Returning true marks the tapped item as the selected one in the NavigationView.
        return true;
    }

    /**
     * Back from ChangeMobileActivity, the profile shows the number just verified.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the mobile number only while the profile is the open screen.
        if (Utils.curFragment instanceof UserProfileFragment) {
            ((UserProfileFragment) Utils.curFragment).setMobileNumber();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed can back leave the screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLogoutResponse(DeleteItemResponse logoutResponse) {
        // Logs out only when the success code equals SUCCESS_RESPONSE_CODE. Any other code shows
        // the server's message and keeps the session.
        if (logoutResponse.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE) {
            performLogout();
        } else {
            Toast.makeText(this, logoutResponse.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the stored session and returns to the login screen.
     */
    private void performLogout() {
        Preferences.writeBoolean(this, "IS_LOGIN", false);
        Preferences.writeBoolean(this, "SKIP", false);
        Preferences.writeString(this, "USER_ID", "");
        Preferences.writeString(this, "Login_type", "");
        Preferences.writeString(this, "PRODUCT_NUMBER_OF_QTY", "0");
        // Wipes the GrocersApp preference file and then writes the notification flag back as "1",
        // so that flag survives the logout.
        GrocersApp.getmInstance().clearePreferenceData();
        GrocersApp.getmInstance().savePreferenceDataString(getString(R.string.preferances_notificationEnabled), "1");
        Preferences.writeBoolean(this, "IS_LOGOUT", true);
        Preferences.writeBoolean(this, "IS_LOGIN_FROM_FAV_UNFAV", false);
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task means back from the login screen cannot return to this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showAppUpdateResponse(AppUpdateResponse body) {
        // Prompts only on a success response that reports a newer build. A server version code of
        // 12 against an installed 11 shows the dialog; 11 against 11 does not.
        if (body.getResponsedata().getSuccess() == Constans.SUCCESS_RESPONSE_CODE
                && body.getResponsedata().getData().getVersionCode() > BuildConfig.VERSION_CODE) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.app_update_available)
                    .setPositiveButton(R.string.update, (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(body.getResponsedata().getData().getAppUrl()))))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void showAddFeedbackResponse(FeedbackResponse body) {
        Toast.makeText(this, body.getResponsedata().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String message) {
        // The concatenation turns a null message into the text "null" instead of passing null to
        // the toast.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
}
