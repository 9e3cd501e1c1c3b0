/*
 * Keeps one lazily created instance that holds the application context. Each call to
 * getRetrofitAdapter asks GrocersApp's network component for its Retrofit.
 */
package com.ralrarix.grocersvendor.util;

import android.content.Context;

import com.ralrarix.grocersvendor.GrocersApp;

import retrofit2.Retrofit;

/**
 * Gives code without Dagger injection the application's Retrofit.
 */
public class GrocersAppSingleton {

    private static GrocersAppSingleton mInstance;
    private final Context mContext;

    private GrocersAppSingleton(Context context) {
        // Keeps only the application context, so passing an Activity here does not keep that
        // Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. Later calls ignore
     * their context argument.
     */
    public static synchronized GrocersAppSingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new GrocersAppSingleton(context);
        }
        return mInstance;
    }

    public Retrofit getRetrofitAdapter() {
        // The cast throws ClassCastException unless the app's Application class is GrocersApp.
        return ((GrocersApp) mContext).getNetComponent().retrofit();
    }
}
