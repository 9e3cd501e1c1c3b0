// Stand-in for the Stripe Android SDK's PaymentSheet (not served here): only the members this app
// calls. No payment sheet is shown: presenting reports, on the main looper, Canceled, or Failed for a
// blank client secret. Tests only: setTestOutcomePaid(true) makes it report Completed instead;
// the default is cancelled.
package com.stripe.android.paymentsheet;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class PaymentSheet {

    private static volatile boolean testOutcomePaid;

    private final Fragment fragment;
    private final PaymentSheetResultCallback callback;

    public PaymentSheet(@NonNull Fragment fragment, @NonNull PaymentSheetResultCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    /** Tests only: true makes presenting report Completed, false (default) Canceled. */
    public static void setTestOutcomePaid(boolean paid) {
        testOutcomePaid = paid;
    }

    public void presentWithPaymentIntent(@Nullable String paymentIntentClientSecret,
            @Nullable Configuration configuration) {
        final boolean paid = testOutcomePaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            PaymentSheetResult result;
            if (paymentIntentClientSecret == null || paymentIntentClientSecret.trim().isEmpty()) {
                result = new PaymentSheetResult.Failed(
                        new IllegalArgumentException("The PaymentIntent client secret is blank"));
            } else if (paid) {
                result = new PaymentSheetResult.Completed();
            } else {
                result = new PaymentSheetResult.Canceled();
            }
            callback.onPaymentSheetResult(result);
        });
    }

    public static class Configuration {
        private final String merchantDisplayName;
        private final CustomerConfiguration customer;

        public Configuration(@NonNull String merchantDisplayName, @Nullable CustomerConfiguration customer) {
            this.merchantDisplayName = merchantDisplayName;
            this.customer = customer;
        }

        @NonNull
        public String getMerchantDisplayName() {
            return merchantDisplayName;
        }

        @Nullable
        public CustomerConfiguration getCustomer() {
            return customer;
        }
    }

    public static class CustomerConfiguration {
        private final String id;
        private final String ephemeralKeySecret;

        public CustomerConfiguration(@NonNull String id, @NonNull String ephemeralKeySecret) {
            this.id = id;
            this.ephemeralKeySecret = ephemeralKeySecret;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public String getEphemeralKeySecret() {
            return ephemeralKeySecret;
        }
    }
}
