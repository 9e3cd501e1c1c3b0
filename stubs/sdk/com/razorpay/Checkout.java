// Stand-in for the Razorpay Android SDK's Checkout (not served here): only the members this app
// calls. No payment page exists here: open() reports to the PaymentResultListener (the activity,
// else a fragment of it that implements the interface), on the main looper, that the user
// cancelled. Tests only: setTestOutcomePaid(true) makes open() report a successful payment
// ("pay_" + a random id) instead; the default is cancelled.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class Checkout {

    /** Code given to onPaymentError when the user closes the payment page. */
    public static final int PAYMENT_CANCELED = 0;

    private static volatile boolean testOutcomePaid;

    private String keyId;

    public Checkout() {
    }

    /** Tests only: true makes open() report a successful payment, false (default) a cancel. */
    public static void setTestOutcomePaid(boolean paid) {
        testOutcomePaid = paid;
    }

    /** Nothing to warm up here. */
    public static void preload(@Nullable Context context) {
    }

    public void setKeyID(@Nullable String keyId) {
        this.keyId = keyId;
    }

    public void open(@NonNull Activity activity, @NonNull JSONObject options) {
        final boolean paid = testOutcomePaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            PaymentResultListener listener = findListener(activity);
            if (listener == null) {
                return;
            }
            if (paid) {
                listener.onPaymentSuccess("pay_" + UUID.randomUUID().toString().replace("-", "").substring(0, 14));
            } else {
                listener.onPaymentError(PAYMENT_CANCELED, "Payment cancelled by user");
            }
        });
    }

    @Nullable
    private static PaymentResultListener findListener(Activity activity) {
        if (activity instanceof PaymentResultListener) {
            return (PaymentResultListener) activity;
        }
        if (activity instanceof FragmentActivity) {
            return findIn(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        }
        return null;
    }

    @Nullable
    private static PaymentResultListener findIn(List<Fragment> fragments) {
        for (Fragment fragment : fragments) {
            if (fragment instanceof PaymentResultListener) {
                return (PaymentResultListener) fragment;
            }
            PaymentResultListener nested = findIn(fragment.getChildFragmentManager().getFragments());
            if (nested != null) {
                return nested;
            }
        }
        return null;
    }
}
