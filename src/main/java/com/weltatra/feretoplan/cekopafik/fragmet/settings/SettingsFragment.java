/*
 * A settings screen whose help, terms-of-use and privacy links open InfoActivity with codes 0, 1
 * and 2, and whose premium card opens BillingActivity. On each resume the presenter's storage
 * decides whether the card shows: non-premium users see it with a repeating glare effect, premium
 * users have it hidden. The glare is a Runnable that reposts itself on glareHandler; setLoading
 * cancels any earlier loop before starting a new one, and onStop cancels it too. onPause releases
 * the presenter and onDestroy releases its storage.
 */
package com.weltatra.feretoplan.cekopafik.fragmet.settings;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.storage.AppStorage;
import app.screen.ScreenPresenter;
import app.screen.ScreenView;
import app.util.ViewUtil;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.activity.info.InfoActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

public class SettingsFragment extends Fragment implements ScreenView {

    public ScreenPresenter presenter;
    public CardView premiumButton;
    public Handler glareHandler;
    public Runnable glareRunnable;
    public ImageView glareView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.presenter = new ScreenPresenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView btnHelp = view.findViewById(R.id.settings_btn_help);
        TextView btnPrivacyPolicy = view.findViewById(R.id.settings_btn_privacy_policy);
        TextView btnTermOfUse = view.findViewById(R.id.settings_btn_terms_of_use);
        this.premiumButton = view.findViewById(R.id.settings_btn_premium);
        this.glareView = view.findViewById(R.id.activity_setting_glare);
        // The glare loop posts to this handler, and onStop() cancels the loop through it.
        this.glareHandler = new Handler();

        btnHelp.setOnClickListener(v -> {
            InfoActivity.start(requireActivity(), 0);
        });

        btnPrivacyPolicy.setOnClickListener(v -> {
            InfoActivity.start(requireActivity(), 2);
        });

        btnTermOfUse.setOnClickListener(v -> {
            InfoActivity.start(requireActivity(), 1);
        });

        premiumButton.setOnClickListener(v -> {
            BillingActivity.start(requireActivity(), false);
        });

        // The card gets the button animation from resources in addition to its click handler.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.button);
        premiumButton.setAnimation(anim);
        premiumButton.animate().setDuration(3000).start();

    }

    @Override
    public void onPause() {
        presenter.release();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Storage is released only when the presenter holds one.
        AppStorage storage = presenter.storage;
        if (storage != null) {
            storage.release();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        ScreenPresenter screenPresenter = presenter;
        // Premium status is read again on every resume, so buying premium and coming back hides
        // the card.
        if (screenPresenter.storage.isPremium()) {
            screenPresenter.view.setLoading(false);
        } else {
            screenPresenter.view.setLoading(true);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // glareRunnable stays null until setLoading first runs, so there may be nothing to cancel.
        if (glareRunnable != null) glareHandler.removeCallbacks(this.glareRunnable);
        super.onStop();
    }

    @Override
    public void setLoading(boolean show) {
        // A resume without a stop calls this again: the running glare loop is stopped first.
        if (glareRunnable != null) glareHandler.removeCallbacks(glareRunnable);
        if (show) {
            premiumButton.setVisibility(View.VISIBLE);
            // Replays the glare animation every 7 seconds.
            this.glareRunnable = new Runnable() {
                @Override
                public void run() {
                    ViewUtil.fadeIn(glareView, 1000, 1600);
                    // Each run schedules the next 7 seconds after it starts, so the loop continues
                    // until its callbacks are removed.
                    glareHandler.postDelayed(this, 7000);
                }
            };
            // The first glare runs on the next pass of the main loop rather than after a delay.
            this.glareHandler.post(this.glareRunnable);
        } else {
            // Removes the animation attached in onViewCreated before the card is hidden.
            premiumButton.clearAnimation();
            premiumButton.setVisibility(View.GONE);
        }
    }

    @Override
    public Activity getActivity() {
        return requireActivity();
    }
}
