// Stand-in for the Stripe Android SDK's PaymentSheetResult (not served here): the three outcomes
// of presenting a PaymentSheet.
package com.stripe.android.paymentsheet;

import androidx.annotation.NonNull;

public abstract class PaymentSheetResult {

    private PaymentSheetResult() {
    }

    public static final class Completed extends PaymentSheetResult {
        public Completed() {
        }
    }

    public static final class Canceled extends PaymentSheetResult {
        public Canceled() {
        }
    }

    public static final class Failed extends PaymentSheetResult {
        private final Throwable error;

        public Failed(@NonNull Throwable error) {
            this.error = error;
        }

        @NonNull
        public Throwable getError() {
            return error;
        }
    }
}
