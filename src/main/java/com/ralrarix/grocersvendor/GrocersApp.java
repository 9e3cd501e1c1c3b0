/*
 * Holds process-wide state. onCreate records the instance for the static getter, opens the private
 * preferences file and builds the NetComponent from AppModule and NetModule, so both exist before
 * any activity asks for them. Activities register themselves through setActivity and read the
 * component from here. The three preference helpers all write through the same SharedPreferences
 * object with apply.
 */
package com.ralrarix.grocersvendor;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrarix.grocersvendor.data.component.DaggerNetComponent;
import com.ralrarix.grocersvendor.data.component.NetComponent;
import com.ralrarix.grocersvendor.data.module.AppModule;
import com.ralrarix.grocersvendor.data.module.NetModule;

/**
 * The application: builds the one NetComponent, keeps the activity that hosts the fragments and the
 * app-wide preferences (location, city, notification flags) that the screens read through it.
 */
public class GrocersApp extends Application {

    /**
     * Set in onCreate, and stays null until the platform creates the application.
     */
    private static GrocersApp mInstance;
    private NetComponent mNetComponent;
    private AppCompatActivity activity;
    /**
     * The single handle on the "grocers_app_preferences" file. The getter and every helper below
     * share it.
     */
    private SharedPreferences sharedPreferences;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        sharedPreferences = getSharedPreferences("grocers_app_preferences", Context.MODE_PRIVATE);
        mNetComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule())
                .build();
    }

    public static synchronized GrocersApp getmInstance() {
        return mInstance;
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * apply updates the in-memory value at once and writes to disk in the background, so a read
     * right after the call already sees the new value.
     */
    public void savePreferenceDataString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void savePreferenceDataBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every key in this file, including the notification flag that MainActivity's logout
     * writes back straight afterwards.
     */
    public void clearePreferenceData() {
        sharedPreferences.edit().clear().apply();
    }
}
