/*
 * Launch screen that sets up app-wide preferences, waits one second, asks the server for branch
 * data and then opens either the main screen or a login screen. onCreate hides the title bar, goes
 * full screen and calls initComponents, which injects the presenter, starts the CurrentLocation
 * service, seeds default preferences, saves the device id and schedules the delayed request. The
 * presenter answers through showBranchResponse or showError. On success the counts and ids go into
 * static Constans fields before navigation.
 */
package com.ralrarix.grocersvendor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.BuildConfig;
import com.ralrarix.grocersvendor.GrocersApp;
import com.ralrarix.grocersvendor.R;
import com.ralrarix.grocersvendor.models.branch.BranchResponse;
import com.ralrarix.grocersvendor.mvp.getBranch.BranchScreenContract;
import com.ralrarix.grocersvendor.mvp.getBranch.BranchScreenModule;
import com.ralrarix.grocersvendor.mvp.getBranch.BranchScreenPresenter;
import com.ralrarix.grocersvendor.mvp.getBranch.DaggerBranchScreenComponent;
import com.ralrarix.grocersvendor.services.CurrentLocation;
import com.ralrarix.grocersvendor.util.Constans;
import com.ralrarix.grocersvendor.util.GrocersAppSingleton;
import com.ralrarix.grocersvendor.util.InternetConnection;
import com.ralrarix.grocersvendor.util.Preferences;
import com.ralrarix.grocersvendor.util.Utility;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class SplashActivity extends AppCompatActivity implements BranchScreenContract.View {
    // This is the loading time of the splash screen
    private static int SPLASH_TIME_OUT = 1000;
    /**
     * Set by the Dagger component in setupDagger and null before that, so the delayed getBranch
     * call relies on injection having run first.
     */
    @Inject
    BranchScreenPresenter mainPresenter;
    Retrofit retrofit;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrocersApp.getmInstance().setActivity(this);
        // Window features must be requested before setContentView below, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //make full screen
        getWindow().setFlags
                (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);
        initComponents();
    }

    private void initComponents() {

        //register dagger to this activity
        setupDagger();
        startService(new Intent(SplashActivity.this, CurrentLocation.class));
        // Any stored FLAG other than "0", including a missing one read as "", becomes "1"; only a
        // stored "0" is kept.
        if (!Preferences.readString(SplashActivity.this, "FLAG", "").equals("0")) {
            Preferences.writeString(SplashActivity.this, "FLAG", "1");
        }

        // With no saved language prefix, English defaults are written (id "1", prefix "en"), so
        // the read just below finds "en".
        if (Preferences.readString(this, "SELECTED_LANGUAGE_PREFIX", "").equals("")) {
            Preferences.writeString(this, "SELECTED_LANGUAGE_ID", "1");
            Preferences.writeString(this, "SELECTED_LANGUAGE_PREFIX", "en");
        }

        //change application language on runtime
        Utility.setLanguage(this, Preferences.readString(this, "SELECTED_LANGUAGE_PREFIX", "en"));
        // ANDROID_ID is written to DEVICE_ID on every launch, replacing any earlier value.
        String deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Preferences.writeString(this, "DEVICE_ID", deviceId);
        retrofit = GrocersAppSingleton.getInstance(this).getRetrofitAdapter();
        /**
         * Showing splash screen with a timer. This will be useful when you
         * want to show case your app logo / company
         */
        new Handler().postDelayed(new Runnable() {

            // Runs on the thread that created the Handler; without a connection only the settings
            // alert appears and no branch request is made.
            @Override
            public void run() {
                // This method will be executed once the timer is over
                if(!InternetConnection.checkConnection(SplashActivity.this))
                {
                    Utility.showSettingsAlert(SplashActivity.this);
                }
                else {
                    mainPresenter.getBranch();
                }
            }
        }, SPLASH_TIME_OUT);


    }


    /**
     * method for dagger setup to this activity
     */
    private void setupDagger() {
        DaggerBranchScreenComponent.builder()
                .netComponent(((GrocersApp) getApplicationContext()).getNetComponent())
                .branchScreenModule(new BranchScreenModule(this))
                .build()
                .inject(this);
    }


    /**
     * Acts only when success matches the success code string and the activity is not finishing;
     * any other response leaves the splash showing without navigation.
     */
    @Override
    public void showBranchResponse(BranchResponse responseBase) {
        if (responseBase.getSuccess().equals(Constans.SUCCESS_RESPONSE_CODE_STRING)) {
            if (!isFinishing()) {
                Constans.VENDOR_COUNT=responseBase.getVendorCount();
                Constans.CATEGORY_COUNT=responseBase.getCategoryCount();
                Constans.SUBCATEGORY_COUNT=responseBase.getSubcategoryCount();
                Constans.VENDOR_ID= responseBase.getVendorId();
                // A branch id is kept only with exactly one vendor; with 0 or 2 or more vendors
                // BRANCH_ID is cleared to "".
                if (Constans.VENDOR_COUNT==1){
                    Constans.BRANCH_ID = responseBase.getBranchId();
                }
                else
                {
                    Constans.BRANCH_ID = "";
                }

                // SKIP is checked before IS_LOGIN and both lead to MainActivity; only with neither
                // set does a login screen open. Every branch calls finish, so Back does not return
                // here.
                if (Preferences.readBoolean(SplashActivity.this, "SKIP", false)) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else if (Preferences.readBoolean(SplashActivity.this, "IS_LOGIN", false)) {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                } else {
                    // BuildConfig.LOGIN_TYPE "1" builds the app with the mobile-number login.
                    Intent i = new Intent(SplashActivity.this, BuildConfig.LOGIN_TYPE.equals("1")
                            ? LoginWithMobileActivity.class : LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        }

    }

    /**
     * Only a short toast is shown and nothing is retried, so the splash stays on screen.
     */
    @Override
    public void showError(String throwable) {
        Toast.makeText(this, throwable, Toast.LENGTH_SHORT).show();
    }
}
