/*
 * Shows one addon received in the launch intent: its title, description, preview images in a pager
 * with a dot indicator, and a horizontal row of suggested addons. It acts as the BillingView for a
 * BillingPresenter and drives downloads through it. The two install buttons check the network
 * first, then pass either the addon's resource URL or its behavior URL to downloadWithCheck. The
 * presenter answers through the download dialog methods, progress updates and showFilePath. The
 * chosen URL stays in downloadUrl so that a permission grant can retry the same download.
 */
package com.weltatra.feretoplan.cekopafik.activity.addon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.sources.SourcesRepository;
import adapter.ImagePagerAdapter;
import adapter.SuggestionsAdapter;
import app.sources.addon.Addon;
import app.sources.billing.BillingPresenter;
import app.sources.billing.BillingPresenterContract;
import app.sources.billing.BillingView;
import app.util.AppUtil;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

public class AddonActivity extends AppCompatActivity implements BillingView {

    /**
     * Typed as the contract, but the code casts it to BillingPresenter throughout, so it must
     * always hold a BillingPresenter.
     */
    public BillingPresenterContract presenter;
    public ProgressBar progressBar;
    /**
     * Taken from the download dialog's layout, so showDownloadProgress only works after
     * showDownloadStarted has run.
     */
    public CircleProgress circleProgress;
    public RecyclerView suggestionView;
    public SuggestionsAdapter adapter;
    /**
     * Created only by showDownloadStarted; onDownloadComplete dismisses it, so completion must
     * follow a started call.
     */
    public Dialog downloadDialog;
    /**
     * Holds the URL of the last install button pressed, reused when permissions are granted later.
     */
    public String downloadUrl;
    /**
     * The same list object is given to SuggestionsAdapter and returned by getItems, so changes
     * must be made in place for refreshList to show them.
     */
    public ArrayList<Object> items;

    /**
     * The addon travels as a parcelable extra; the key must match the one onCreate reads.
     */
    public static void start(Context context, Addon addon) {
        Intent intent = new Intent(context, AddonActivity.class);
        intent.putExtra("minecraftmaps.activity.intent.key.addon", addon);
        context.startActivity(intent);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through onBackPressed, so the presenter reset also runs
        // for it.
        onBackPressed();
        return true;
    }

    @Override
    public void refreshList() {
        // notifies the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadComplete() {
        downloadDialog.dismiss();
    }

    @Override
    public void showDownloadError() {
        // Unlike the download dialog, this one can be dismissed; the transparent window background
        // lets the layout's own shape show.
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_error_download);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void showDownloadStarted() {
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.dialog_download);
        circleProgress = downloadDialog.findViewById(R.id.circle_progress);
        // The user cannot close the download dialog; only onDownloadComplete does.
        downloadDialog.setCancelable(false);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the billing request code with a successful result refreshes the suggestions.
        if (requestCode == BillingActivity.REQUEST_CODE_PREMIUM && resultCode == RESULT_OK) {
            refreshList();
        }
    }


    @Override
    public void onBackPressed() {
        ((BillingPresenter) presenter).reset();
        // passes the back press on to the base activity
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addon);
        Toolbar toolbar = findViewById(R.id.addon_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        ViewPager pager = findViewById(R.id.addon_activity_view_pager);
        TextView description = findViewById(R.id.addon_activity_description);
        progressBar = findViewById(R.id.addon_activity_progress_bar);
        TextView buttonInstallAddon = findViewById(R.id.addon_activity_button_install_addon);
        TextView buttonInstallBehavior = findViewById(R.id.addon_activity_button_install_behavior);
        TextView title = findViewById(R.id.addon_toolbar_title);
        presenter = new BillingPresenter(this);
        // Fails at once if the activity was started without the addon extra.
        Addon addon = Objects.requireNonNull(getIntent().getParcelableExtra("minecraftmaps.activity.intent.key.addon"));
        description.setText(addon.description);
        title.setText(addon.title);

        items = new ArrayList<>();
        suggestionView = findViewById(R.id.addon_activity_suggestion_recycler_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        // Makes the suggestion row scroll horizontally, whatever orientation was set before.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestionView.setLayoutManager(layoutManager);

        // A tapped suggestion opens its own AddonActivity and finishes this one, so suggestions
        // replace this screen instead of stacking on it.
        adapter = new SuggestionsAdapter(items, (item) -> {
            AddonActivity.start(this, item);
            finish();
        });
        suggestionView.setAdapter(adapter);

        // loads the suggested addons through the presenter's repository
        BillingPresenter billingPresenter = (BillingPresenter) presenter;
        ((SourcesRepository) billingPresenter.repository).shuffleAddons(billingPresenter::arrangeItems);

        CircleIndicator indicator = findViewById(R.id.addon_activity_indicator);
        indicator.setViewPager(pager);
        // One dot per preview image with the first selected; the page listener below keeps the
        // selected dot in step with the pager.
        indicator.createIndicators(addon.preview.size(), 0);
        // This local adapter hides the adapter field; it feeds the image pager, not the suggestion
        // list.
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, addon.preview);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.animatePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        pager.setAdapter(adapter);
        buttonInstallAddon.setOnClickListener((view) -> {
            // Without a connection, a message is shown with suggestionView as its anchor and no
            // download starts.
            if (!AppUtil.isNetworkConnected(this)) {
                AppUtil.showMessage(this, suggestionView, getResources().getString(R.string.text_internet_connection_error));
            } else {
                // Both buttons follow the same flow; only the URL differs, resource here and
                // behavior below.
                downloadUrl = addon.resource;
                ((BillingPresenter) presenter).downloadWithCheck(this, downloadUrl);
            }
        });
        buttonInstallBehavior.setOnClickListener((view) -> {
            if (!AppUtil.isNetworkConnected(this)) {
                AppUtil.showMessage(this, suggestionView, getResources().getString(R.string.text_internet_connection_error));
            } else {
                downloadUrl = addon.behavior;
                ((BillingPresenter) presenter).downloadWithCheck(this, downloadUrl);
            }
        });
    }

    @Override
    public void onDestroy() {
            BillingPresenter billingPresenter = (BillingPresenter) presenter;
            // billingChecker may be null; it is released before the activity is torn down.
            if (billingPresenter.billingChecker != null) {
                billingPresenter.billingChecker.release();
            }
            super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code qualifies; the saved downloadUrl is retried only when the first two
        // results are both granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[0 + 1] == PackageManager.PERMISSION_GRANTED) {
            ((BillingPresenter) presenter).downloadWithCheck(this, downloadUrl);
        }
    }

    @Override
    public ArrayList<Object> getItems() {
        return items;
    }

    @Override
    public void setLoading(boolean value) {
        // INVISIBLE keeps the bar's layout space, so hiding it does not shift the views around it.
        if (value) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDownloadProgress(int value) {
        circleProgress.setProgress(value);
    }

    @Override
    public void showFilePath(String path) {
        // Opens the downloaded file by its file URI, typed as application/mcaddon, in whichever
        // app handles that type.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/mcaddon");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // From Android N, StrictMode can throw when a file URI leaves the app; the hidden method
        // is called by reflection to stop that, and a failure is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A null result means no installed app accepts this type, so a toast is shown instead of
        // starting the intent.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, getResources().getString(R.string.text_app_not_found), Toast.LENGTH_SHORT).show();
        } else {
            startActivity(intent);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
