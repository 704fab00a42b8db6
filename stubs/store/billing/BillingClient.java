// Stands in for the app store's billing client (the store's subscription service). It answers
// unpaid: a purchase exists only when a test records one with setPurchased.
package store.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class BillingClient {

    private static final String PURCHASES = "store.billing.purchases";

    private final SharedPreferences purchases;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BillingClient(Context context) {
        purchases = context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE);
    }

    /** Test-only: records (or removes) a purchase of the product. */
    public static void setPurchased(Context context, String productId, boolean purchased) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PURCHASES, Context.MODE_PRIVATE).edit();
        if (purchased) {
            editor.putBoolean(productId, true);
        } else {
            editor.remove(productId);
        }
        editor.commit();
    }

    /** Calls onReady on the main thread once the client is ready. */
    public void connect(Runnable onReady) {
        handler.post(onReady);
    }

    /** True when any purchase is recorded. */
    public boolean hasPurchase() {
        return !purchases.getAll().isEmpty();
    }

    /** Asks to buy the product; the result (purchased or not) reaches the listener on the main thread. */
    public void launchPurchase(String productId, ResultListener listener) {
        boolean purchased = purchases.getBoolean(productId, false);
        handler.post(() -> listener.onResult(purchased));
    }

    /** Ends the connection: pending callbacks are dropped. */
    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
    }

    public interface ResultListener {
        void onResult(boolean purchased);
    }
}
