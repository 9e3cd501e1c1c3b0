// Stand-in for the Stripe Android SDK's PaymentSheetResultCallback (not served here): only the member this app calls.
package com.stripe.android.paymentsheet;

import androidx.annotation.NonNull;

public interface PaymentSheetResultCallback {
    void onPaymentSheetResult(@NonNull PaymentSheetResult result);
}
