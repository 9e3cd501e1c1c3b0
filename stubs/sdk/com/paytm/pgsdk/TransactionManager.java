// Stand-in for the Paytm All-in-One SDK's TransactionManager (not served here): only the members
// this app calls. No payment page exists here: startTransaction reports, on the main looper,
// onTransactionCancel("Transaction cancelled", bundle with ORDERID). Tests only:
// setTestOutcomePaid(true) makes it report onTransactionResponse with RESPCODE "01",
// STATUS "TXN_SUCCESS", a random TXNID, ORDERID and TXNAMOUNT instead; the default is cancelled.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

public class TransactionManager {

    private static volatile boolean testOutcomePaid;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;
    private boolean appInvokeEnabled = true;
    private String showPaymentUrl;

    public TransactionManager(@NonNull PaytmOrder order, @NonNull PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /** Tests only: true makes startTransaction report a paid order, false (default) a cancel. */
    public static void setTestOutcomePaid(boolean paid) {
        testOutcomePaid = paid;
    }

    public void setAppInvokeEnabled(boolean enabled) {
        appInvokeEnabled = enabled;
    }

    public void setShowPaymentUrl(@Nullable String url) {
        showPaymentUrl = url;
    }

    public void startTransaction(@NonNull Activity activity, int requestCode) {
        final boolean paid = testOutcomePaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("ORDERID", order.getOrderId());
            if (paid) {
                bundle.putString("RESPCODE", "01");
                bundle.putString("STATUS", "TXN_SUCCESS");
                bundle.putString("TXNID", "TXN" + UUID.randomUUID().toString().replace("-", ""));
                bundle.putString("TXNAMOUNT", order.getAmount());
                callback.onTransactionResponse(bundle);
            } else {
                callback.onTransactionCancel("Transaction cancelled", bundle);
            }
        });
    }
}
