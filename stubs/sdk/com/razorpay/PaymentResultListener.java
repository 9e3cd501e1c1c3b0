// Stand-in for the Razorpay Android SDK's PaymentResultListener (not served here): only the members this app calls.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String paymentId);

    void onPaymentError(int code, String description);
}
