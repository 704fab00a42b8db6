/*
 * Shows the subscription screen: a looping GIF, a glare animation that repeats, price labels, and
 * a text area with tabs for subscription info, terms and privacy policy. onCreate binds the views
 * and creates a BillingPresenter. The start button then puts a product id and listener on the
 * presenter's AppStorage and launches a purchase. The startFromMain flag from the launch intent
 * decides whether the close button shows and whether leaving opens MainActivity. onDestroy
 * releases that AppStorage and stops the glare loop started in onCreate.
 */
package com.weltatra.feretoplan.cekopafik.activity.billing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import billing.BillingContract;
import billing.BillingPresenter;
import billing.BillingView;
import billing.FadeInRunnable;
import app.storage.AppStorage;
import app.util.ViewUtil;
import app.util.AppUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ApplicationVersionSignature;
import com.weltatra.feretoplan.cekopafik.activity.main.MainActivity;
import com.weltatra.feretoplan.cekopafik.utils.custom.TextViewOutline;
import com.zombie.addons.mods.apocalypse.maps.R;
import com.zyp.cardview.YcCardView;

import java.util.Objects;

import pl.droidsonroids.gif.GifImageView;

public class BillingActivity extends AppCompatActivity implements BillingView {

    /**
     * Passed by startForResult so the caller can match the RESULT_OK that hideSpinner sets.
     */
    public static final int REQUEST_CODE_PREMIUM = 202;
    private static final String EXTRA_START_FROM = "com.jworld.ib.minecraftmaps.activity.billing.start.from";

    /**
     * Read from the intent in onCreate and defaults to true when the extra is absent. When true,
     * setInfoText hides the close button and the popup buttons open MainActivity before finishing.
     */
    public boolean startFromMain;

    public BillingContract presenter;

    public GifImageView gifView;
    public ImageButton closeButton;
    public TextView infoTextView;
    public TextViewOutline premiumTitleView;
    public TextViewOutline premiumSubtitleView;
    public TextView premiumButtonText;

    public ImageView glareView;
    public Runnable glareRunnable;
    public Handler handler;

    public static void startForResult(Activity activity, boolean startFromMain) {
        Intent intent = new Intent(activity, BillingActivity.class);
        intent.putExtra(EXTRA_START_FROM, startFromMain);
        activity.startActivityForResult(intent, REQUEST_CODE_PREMIUM);
    }

    public static void start(Context context, boolean startFromMain) {
        Intent intent = new Intent(context, BillingActivity.class);
        intent.putExtra(EXTRA_START_FROM, startFromMain);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing);

        closeButton = findViewById(R.id.activity_billing_button_close);
        infoTextView = findViewById(R.id.tv_billing_info);
        YcCardView startButton = findViewById(R.id.activity_billing_button_start);
        gifView = findViewById(R.id.activity_billing_gif);
        premiumTitleView = findViewById(R.id.billing_text_btn_premium);
        premiumSubtitleView = findViewById(R.id.billing_text_sub_premium);
        premiumButtonText = findViewById(R.id.billing_text_sub_button_premium);
        showNoGif();

        //glare
        handler = new Handler();
        glareView = findViewById(R.id.activity_billing_glare);

        presenter = new BillingPresenter(this);

        startFromMain = getIntent().getBooleanExtra(EXTRA_START_FROM, true);

        startButton.setOnClickListener(view -> {
            BillingPresenter billingPresenter = (BillingPresenter) presenter;
            // Copies the flag when the button is clicked, and onBillingResult receives that
            // copy.
            boolean fromMain = startFromMain;
            // The product id and listener go on the presenter's AppStorage before connect. The
            // purchase launched from the connect callback then reports to onBillingResult with the
            // flag captured above.
            AppStorage appStorage = billingPresenter.billingHelper;
            appStorage.productId = "com.papuzombsubzo";
            appStorage.purchaseListener = result -> billingPresenter.onBillingResult(fromMain, result);
            appStorage.connect(() -> appStorage.launchPurchase("com.papuzombsubzo"));
        });

        startButton.setAnimation(AnimationUtils.loadAnimation(this,
                R.anim.button));
        startButton.animate().setDuration(3000).start();

        // Closing goes through a popup rather than leaving at once. Both popup buttons end in
        // hideProgress, which finishes this activity, and first open MainActivity when
        // startFromMain is true.
        closeButton.setOnClickListener(view -> {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.popup_billing);
            ImageButton cancelBtn = dialog.findViewById(R.id.popup_btn_close);
            cancelBtn.setOnClickListener(view1 -> {
                dialog.dismiss();
                if (startFromMain) {
                    showPremium();
                }
                hideProgress();
            });
            CardView premiumButton = dialog.findViewById(R.id.popup_billing_button_premium);
            // Same outcome as the cancel button, reached through the presenter's view reference.
            premiumButton.setOnClickListener(view1 -> {
                BillingPresenter billingPresenter = (BillingPresenter) presenter;
                if (startFromMain) {
                    billingPresenter.view.showPremium();
                }
                billingPresenter.view.hideProgress();
            });

            View v = dialog.findViewById(R.id.popup_billing_glare);
            handler.post(new FadeInRunnable(this, v));
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.glare));

            premiumButton.setAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.button_popup));
            premiumButton.animate().setDuration(3000).start();


            // getWindow may return null, so requireNonNull throws right here. The transparent
            // window background leaves only the popup layout visible.
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new
                    ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.show();
        });

        // Calls ViewUtil.fadeIn on the glare view with 1000 and 1600, then reposts itself after
        // 7000 ms. It repeats until onDestroy removes it from the handler.
        glareRunnable = new Runnable() {
            @Override
            public void run() {
                ViewUtil.fadeIn(glareView, 1000, 1600);
                handler.postDelayed(this,7000);
            }
        };

        handler.post(glareRunnable);

        TextView privacyView = findViewById(R.id.billing_text_privacy_polity);
        TextView subscriptionView = findViewById(R.id.billing_text_subscription_info);
        TextView termsView = findViewById(R.id.billing_text_terms_of_use);

        // Each tab colors its own label with the accent, resets the other two to black and loads
        // its raw text through setInfoText.
        privacyView.setOnClickListener(view -> {
            privacyView.setTextColor(getResources().getColor(R.color.colorAccent));
            subscriptionView.setTextColor(getResources().getColor(android.R.color.black));
            termsView.setTextColor(getResources().getColor(android.R.color.black));

            setInfoText(R.raw.privacy_policy);
        });

        subscriptionView.setOnClickListener(view -> {
            privacyView.setTextColor(getResources().getColor(android.R.color.black));
            subscriptionView.setTextColor(getResources().getColor(R.color.colorAccent));
            termsView.setTextColor(getResources().getColor(android.R.color.black));

            setInfoText(R.raw.subscription_info);
        });
        // Selects the subscription tab when the screen opens. This runs before the terms listener
        // is set, which the subscription handler does not need.
        subscriptionView.callOnClick();
        termsView.setOnClickListener(view -> {
            subscriptionView.setTextColor(getResources().getColor(android.R.color.black));
            privacyView.setTextColor(getResources().getColor(android.R.color.black));
            termsView.setTextColor(getResources().getColor(R.color.colorAccent));

            setInfoText(R.raw.terms_of_use);
        });
    }

    /**
     * Loads the raw resource as text, then sets close-button visibility again. With startFromMain
     * true the button is INVISIBLE, still keeping its layout space; otherwise it is VISIBLE.
     */
    public void setInfoText(int id) {
        String  text = AppUtil.readRawText(this, id);
        infoTextView.setText(text);
        if (startFromMain) {
            closeButton.setVisibility(View.INVISIBLE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        AppStorage appStorage = ((BillingPresenter) presenter).billingHelper;
        if (appStorage != null) appStorage.release();
        // Removing the runnable stops the 7000 ms repost cycle once the activity is gone.
        if (glareRunnable != null) handler.removeCallbacks(glareRunnable);
        super.onDestroy();
    }

    @Override
    public void showGifUrl(String url) {
        RequestBuilder requestBuilder = Glide.with(this).asGif();
        requestBuilder.model = url;
        requestBuilder.isModelSet = true;
        requestBuilder.into(gifView);
    }

    @Override
    public void showNoGif() {
        RequestManager requestManager = Glide.with(this);
        Integer uri = R.raw.giphy;
        RequestBuilder requestBuilder = requestManager.asGif();
        requestBuilder.model = uri;
        requestBuilder.isModelSet = true;
        // ApplicationVersionSignature ties the cached GIF to the app version, so a new app version
        // reloads the raw resource instead of an older cache entry.
        Key signature = ApplicationVersionSignature.obtain(requestBuilder.context);
        requestBuilder.apply(new RequestOptions().signature(signature)).into(gifView);
    }

    /**
     * Opens MainActivity without finishing this one; the popup buttons follow it with
     * hideProgress.
     */
    @Override
    public void showPremium() {
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void hideSpinner() {
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void hideProgress() {
        // Finishes the activity; the popup buttons rely on this to close the screen.
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showPrices(String weekPrice, String monthPrice, String yearPrice) {
        // A null price leaves that label's current text unchanged, so partial price data updates
        // only the labels it covers.
        if (weekPrice != null) premiumTitleView.setText(weekPrice);
        if (monthPrice != null) premiumSubtitleView.setText(monthPrice);
        if (yearPrice != null) premiumButtonText.setText(yearPrice);
    }

}
