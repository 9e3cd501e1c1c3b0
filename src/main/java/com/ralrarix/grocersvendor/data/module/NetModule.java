/*
 * Declares the network graph. The HTTP cache in the application's cache directory feeds the
 * OkHttpClient, and that client together with Gson feeds the Retrofit instance. @Singleton keeps
 * one of each per component.
 */
package com.ralrarix.grocersvendor.data.module;

import android.app.Application;

import com.ralrarix.grocersvendor.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit that every presenter uses: Gson converter, RxJava 1 call adapter.
 */
@Module
public class NetModule {

    /**
     * The system property that points the app at another server than BuildConfig.BASEURL.
     */
    public static final String BASE_URL_PROPERTY = "grocersvendor.baseurl";

    public NetModule() {
    }

    /**
     * BuildConfig.BASEURL unless the setting names another base URL.
     */
    public static String baseUrl() {
        // Read on every call, so the property has to be set before the Retrofit is first provided.
        // Retrofit rejects a base URL whose path does not end in a slash.
        return System.getProperty(BASE_URL_PROPERTY, BuildConfig.BASEURL);
    }

    @Provides
    @Singleton
    Cache provideHttpCache(Application application) {
        // 10 × 1024 × 1024 = 10,485,760 bytes, the most that OkHttp keeps on disk for cached
        // responses.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(Cache cache) {
        // Connecting and reading each give up after 60 seconds.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl())
                .client(okHttpClient)
                .build();
    }
}
