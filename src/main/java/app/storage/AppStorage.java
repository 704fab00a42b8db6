/*
 * Wraps a BillingClient created from the context. connect passes onReady to the billing client,
 * and launchPurchase forwards its boolean result to purchaseListener, which must be set
 * beforehand. release ends the billing connection. isConnected asks ConnectivityManager about the
 * active network.
 */
package app.storage;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import store.billing.BillingClient;

/**
 * Premium state through the store's billing client, and the network state.
 */
public class AppStorage {

    public String productId;
    public PurchaseListener purchaseListener;

    private final Context context;
    private final BillingClient billingClient;

    public AppStorage(Context context) {
        this.context = context;
        billingClient = new BillingClient(context);
    }

    public boolean isPremium() {
        return billingClient.hasPurchase();
    }

    public boolean isConnected() {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Returns false both when no network is active and when the active one is not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void connect(Runnable onReady) {
        billingClient.connect(onReady);
    }

    public void launchPurchase(String productId) {
        // The productId argument goes straight to the billing client; the productId field is left
        // unchanged.
        billingClient.launchPurchase(productId, purchased -> purchaseListener.onPurchase(purchased));
    }

    public void release() {
        billingClient.endConnection();
    }

    public interface PurchaseListener {
        void onPurchase(boolean purchased);
    }
}
