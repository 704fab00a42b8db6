/*
 * Drives the billing screen. On construction it reads a GIF URL and three text values from private
 * shared preferences and pushes them to the view; onBillingResult reacts only once billing has
 * finished.
 */
package billing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.storage.AppStorage;

public class BillingPresenter implements BillingContract {

    public BillingView view;
    public AppStorage billingHelper;

    public BillingPresenter(BillingView view) {
        this.view = view;
        billingHelper = new AppStorage(view.getActivity());
        SharedPreferences preferences = view.getActivity()
                .getSharedPreferences("com.jworld.ib.minecraftmaps.repository.shared.preference", Context.MODE_PRIVATE);
        String gifUrl = preferences.getString("com.jworld.ib.minecraftmaps.repository.gif.url", null);
        // A missing GIF key shows the no-GIF state, while the three price texts are passed on even
        // when null.
        if(gifUrl != null) {
            view.showGifUrl(gifUrl);
        } else {
            view.showNoGif();
        }
        String premiumText = preferences.getString("com.jworld.ib.minecraftmaps.repository.premium_text", null);
        String button = preferences.getString("com.jworld.ib.minecraftmaps.repository.premium_sub_premium", null);
        String subButton = preferences.getString("com.jworld.ib.minecraftmaps.repository.sub_button_premium", null);
        view.showPrices(premiumText, button, subButton);
    }

    public void onBillingResult(boolean isPremium, boolean isFinished) {
        // Unfinished results are ignored entirely, so the spinner and progress stay visible until
        // a call arrives with isFinished true.
        if(!isFinished) {
            return;
        }
        view.hideSpinner();
        if(isPremium) {
            view.showPremium();
        } else {
            // A non-premium result sends a broadcast with this action instead of changing the
            // view; progress is hidden in both cases.
            view.getActivity()
                    .sendBroadcast(new Intent("com.jworld.ib.minecraftmaps.filter.billing.broadcast.listener"));
        }
        view.hideProgress();
    }
}
