// Stand-in for the Stripe Android SDK's Stripe client (not served here): only the members this app
// calls. retrievePaymentIntent answers on the main looper from the client secret alone: the intent
// id is the part before "_secret_" (a secret without it is an error).
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.stripe.android.model.PaymentIntent;

public class Stripe {

    private final String publishableKey;

    public Stripe(@NonNull Context context, @NonNull String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void retrievePaymentIntent(@Nullable String clientSecret,
            @NonNull ApiResultCallback<PaymentIntent> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            int cut = clientSecret == null ? -1 : clientSecret.indexOf("_secret_");
            if (cut <= 0) {
                callback.onError(new IllegalArgumentException("Invalid PaymentIntent client secret"));
            } else {
                callback.onSuccess(new PaymentIntent(clientSecret.substring(0, cut), clientSecret));
            }
        });
    }
}
