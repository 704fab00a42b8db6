/*
 * Shows a splash layout, then after a short delay decides whether the stored sources need
 * reloading. When online, it fetches server info and compares the locally stored version with the
 * server version, both stored as strings and parsed to doubles. If the server version is newer, it
 * stores that version as the local one and reloads the sources; otherwise, and whenever there is
 * no network, it asks the presenter to update the purchase status. The PurchaseView methods turn
 * that outcome into navigation: showPremium opens the main screen, showFree opens billing, and
 * hideProgress finishes this activity.
 */
package com.weltatra.feretoplan.cekopafik.activity.splash;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import app.sources.SourcesRepository;
import app.storage.AppStorage;
import app.util.AppUtil;
import purchase.FeatureMarker;
import purchase.PurchasePresenter;
import purchase.PurchaseView;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.activity.main.MainActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

public class SplashActivity extends AppCompatActivity implements PurchaseView {

    /**
     * Declared as FeatureMarker, but cast to PurchasePresenter wherever it is used.
     */
    public FeatureMarker presenter;

    @Override
    public void showPremium() {
        MainActivity.start(this);
    }

    @Override
    public void hideProgress() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter = new PurchasePresenter(this);

        // The lambda is posted 100 ms after onCreate, on the Looper of the thread running
        // onCreate.
        new Handler().postDelayed(() -> {
            // Reloads the sources when the server version is newer than the local one
            PurchasePresenter.Callback versionListener = () -> {
                PurchasePresenter purchasePresenter = (PurchasePresenter) this.presenter;
                // Missing keys default to 0.9 for local and 1.0 for server, so when neither is
                // stored, 0.9 < 1.0 and the sources reload. A stored value that is not a number
                // makes parseDouble throw NumberFormatException.
                double localVersion = Double.parseDouble(((SourcesRepository) purchasePresenter.repository).preferences
                        .getString("com.jworld.ib.minecraftmaps.repository.version.on.local", "0.9"));
                double serverVersion = Double.parseDouble(((SourcesRepository) purchasePresenter.repository).preferences
                        .getString("com.jworld.ib.minecraftmaps.repository.version.on.server", "1.0"));
                if (localVersion < serverVersion) {
                    SharedPreferences.Editor editor = ((SourcesRepository) purchasePresenter.repository).preferences.edit();
                    // The server version is written back as a string, so 1.0 is stored as "1.0",
                    // the same form parseDouble reads above; a later run then compares equal
                    // values and skips the reload.
                    editor.putString("com.jworld.ib.minecraftmaps.repository.version.on.local",
                            String.valueOf(serverVersion));
                    editor.apply();
                    ((SourcesRepository) purchasePresenter.repository).loadSources(purchasePresenter::loadItems);
                } else {
                    // When the versions are equal or the local one is higher, there is no reload
                    // and the status is updated directly.
                    purchasePresenter.updateStatus();
                }
            };
            PurchasePresenter checkPresenter = (PurchasePresenter) this.presenter;
            // Without a network connection the version fetch is skipped and the next screen opens
            // directly.
            if (AppUtil.isNetworkConnected(checkPresenter.view.getActivity())) {
                ((SourcesRepository) checkPresenter.repository).fetchServerInfo(versionListener);
            } else {
                checkPresenter.updateStatus();
            }
        }, 100L);
    }

    @Override
    public void onDestroy() {
        // Releases the presenter's storage before teardown; the null check skips release when the
        // presenter has no storage object.
        AppStorage billing = ((PurchasePresenter) presenter).storage;
        if (billing != null) {
            billing.release();
        }
        super.onDestroy();
    }

    @Override
    public void showFree() {
        BillingActivity.start(this, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
