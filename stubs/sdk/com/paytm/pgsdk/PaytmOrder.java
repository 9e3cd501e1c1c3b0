// Stand-in for the Paytm All-in-One SDK's PaytmOrder (not served here): only the members this app calls.
package com.paytm.pgsdk;

public class PaytmOrder {

    private final String orderId;
    private final String mid;
    private final String txnToken;
    private final String amount;
    private final String callbackUrl;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
        this.callbackUrl = callbackUrl;
    }

    String getOrderId() {
        return orderId;
    }

    String getAmount() {
        return amount;
    }
}
