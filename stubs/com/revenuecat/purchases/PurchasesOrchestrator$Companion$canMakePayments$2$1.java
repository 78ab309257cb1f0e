// Stand-in for RevenueCat's canMakePayments billing-connection callback under the compiler's name
// that app/task/TaskRunnable (kind 7) calls: it answers once whether the billing client is ready.
package com.revenuecat.purchases;

import com.android.billingclient.api.BillingClient;
import com.revenuecat.purchases.interfaces.Callback;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PurchasesOrchestrator$Companion$canMakePayments$2$1 {
    private PurchasesOrchestrator$Companion$canMakePayments$2$1() {
    }

    public static void b(BillingClient client, AtomicBoolean answered, Callback<Boolean> callback) {
        if (answered.compareAndSet(false, true)) {
            callback.onReceived(client.isReady());
        }
    }
}
