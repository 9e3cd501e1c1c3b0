// Stand-in for the Stripe Android SDK's PaymentConfiguration (not served here): keeps the
// publishable key given to init().
package com.stripe.android;

import android.content.Context;

import androidx.annotation.NonNull;

public final class PaymentConfiguration {

    private static PaymentConfiguration instance;

    private final String publishableKey;

    private PaymentConfiguration(String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public static synchronized void init(@NonNull Context context, @NonNull String publishableKey) {
        instance = new PaymentConfiguration(publishableKey);
    }

    /** The configuration from init(); throws IllegalStateException before init. */
    @NonNull
    public static synchronized PaymentConfiguration getInstance(@NonNull Context context) {
        if (instance == null) {
            throw new IllegalStateException("PaymentConfiguration was not initialized");
        }
        return instance;
    }

    @NonNull
    public String getPublishableKey() {
        return publishableKey;
    }
}
