// Stand-in for the Stripe Android SDK's ApiResultCallback (not served here): only the members this app calls.
package com.stripe.android;

import androidx.annotation.NonNull;

public interface ApiResultCallback<R> {
    void onSuccess(@NonNull R result);

    void onError(@NonNull Exception e);
}
