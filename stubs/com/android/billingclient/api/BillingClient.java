// Stand-in for Play Billing's BillingClient (billing 5). The Play Store is a service that this
// project can't reach, so this client talks to the in-process Store below instead of binding to
// it. The store connects, answers unpaid, lists no products and no purchases, and a billing flow
// buys nothing. Only a test's own call to Store adds a product, delivers a purchase, or fails or
// drops the connection. The rest of the served billing library (Purchase, SkuDetails,
// BillingResult, the params and listeners) is used as it is; the build skips the library's own
// BillingClient classes.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {
    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener purchasesListener;
    private BillingClientStateListener stateListener;
    private volatile boolean ready;

    BillingClient(PurchasesUpdatedListener purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /**
     * The context goes unused here; the real builder needs one to bind the service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks, unlike the real builder, which throws when no listener is set or
         * pending purchases were not enabled.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener listener) {
        stateListener = listener;
        int code = Store.setupResponse;
        ready = code == BillingResponseCode.OK;
        if (ready) Store.clients.addIfAbsent(this);
        // Answers before returning, whereas the real client answers after the service binds.
        listener.onBillingSetupFinished(result(code));
    }

    public void endConnection() {
        ready = false;
        Store.clients.remove(this);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!ready) {
            listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = Store.products.get(sku);
            if (details != null && details.getType().equals(params.getSkuType())) found.add(details);
        }
        listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found);
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!ready) {
            listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>());
            return;
        }
        List<Purchase> found = new ArrayList<>();
        for (Purchase purchase : Store.purchases.values()) {
            if (Store.typeOf(purchase).equals(skuType)) found.add(purchase);
        }
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        listener.onAcknowledgePurchaseResponse(result(Store.acknowledge(params.getPurchaseToken())));
    }

    /** The store shows its purchase screen, where nothing is paid: the flow ends cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED);
        Store.launchedFlows++;
        // The listener hears the cancel before this returns OK; the real store reports after the
        // user leaves the screen.
        purchasesListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        return result(BillingResponseCode.OK);
    }

    /** The in-process store. Its static members are for tests: the app never calls them. */
    public static final class Store {
        static final Map<String, SkuDetails> products = new LinkedHashMap<>();
        static final Map<String, Purchase> purchases = new LinkedHashMap<>();
        static final CopyOnWriteArrayList<BillingClient> clients = new CopyOnWriteArrayList<>();
        static volatile int setupResponse = BillingResponseCode.OK;
        /** How many billing flows were launched since the last reset. */
        public static volatile int launchedFlows;
        /** How many purchases were acknowledged since the last reset. */
        public static volatile int acknowledged;

        private Store() {
        }

        /** Back to a store with no products and no purchases that connects. */
        public static synchronized void reset() {
            products.clear();
            purchases.clear();
            setupResponse = BillingResponseCode.OK;
            launchedFlows = 0;
            acknowledged = 0;
        }

        public static synchronized void addProduct(SkuDetails details) {
            products.put(details.getSku(), details);
        }

        /** Keeps the purchase and hands it to each connected client, as the store does after a buy. */
        public static void deliverPurchase(Purchase purchase) {
            synchronized (Store.class) {
                purchases.put(purchase.getPurchaseToken(), purchase);
            }
            List<Purchase> delivered = new ArrayList<>();
            delivered.add(purchase);
            for (BillingClient client : clients) {
                client.purchasesListener.onPurchasesUpdated(result(BillingResponseCode.OK), delivered);
            }
        }

        /** Later connections end their setup with this response code. */
        public static void failSetup(int responseCode) {
            setupResponse = responseCode;
        }

        /** Every connected client loses its connection and is told so. */
        public static void dropConnection() {
            for (BillingClient client : clients) {
                client.endConnection();
                client.stateListener.onBillingServiceDisconnected();
            }
        }

        static synchronized String typeOf(Purchase purchase) {
            SkuDetails details = purchase.getSkus().isEmpty() ? null : products.get(purchase.getSkus().get(0));
            return details == null ? SkuType.INAPP : details.getType();
        }

        static synchronized int acknowledge(String token) {
            Purchase purchase = purchases.get(token);
            if (purchase == null) return BillingResponseCode.ITEM_NOT_OWNED;
            try {
                JSONObject json = new JSONObject(purchase.getOriginalJson()).put("acknowledged", true);
                purchases.put(token, new Purchase(json.toString(), purchase.getSignature()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            acknowledged++;
            return BillingResponseCode.OK;
        }
    }
}
