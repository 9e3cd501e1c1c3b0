// Stand-in for the Stripe Android SDK's PaymentIntent model (not served here): only the members this app calls.
package com.stripe.android.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PaymentIntent {

    private final String id;
    private final String clientSecret;

    public PaymentIntent(@NonNull String id, @Nullable String clientSecret) {
        this.id = id;
        this.clientSecret = clientSecret;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @Nullable
    public String getClientSecret() {
        return clientSecret;
    }
}
