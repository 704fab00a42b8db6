/*
 * Shows one map passed in through an intent extra: its title and description, a pager of preview
 * images with a dot indicator, and a horizontal strip of suggested maps. The suggestions list is
 * shared by reference between this activity, its adapter and getItems, so changes made through
 * getItems appear only after refreshList. The install button checks the network, then premium
 * status, then storage permission before asking the presenter to download, and
 * onRequestPermissionsResult can start the same download later using the saved downloadUrl. The
 * MapsView methods below carry loading, list, progress, completion, error and file-open state onto
 * the screen. showDownloadStarted must run before showDownloadProgress or onDownloadComplete,
 * because only it creates the dialog and progress view they use.
 */
package com.weltatra.feretoplan.cekopafik.activity.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import adapter.MapSuggestionsAdapter;
import app.storage.AppStorage;
import app.model.entity.MapItem;
import app.util.AppUtil;
import maps.DownloadCallback;
import maps.MapsPresenter;
import maps.MapsView;
import maps.PresenterMarker;

import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.utils.custom.TextViewOutline;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

public class MapActivity extends AppCompatActivity implements MapsView {

    /**
     * Created empty in onCreate and null before that; the adapter and getItems hand out this same
     * instance, so filling it does not redraw anything until refreshList runs.
     */
    public ArrayList<Object> suggestions;

    public MapSuggestionsAdapter suggestionAdapter;

    public ProgressBar progressBar;
    /**
     * Typed by the PresenterMarker interface, but every use casts it to MapsPresenter, so it must
     * be a MapsPresenter or those casts throw ClassCastException.
     */
    public PresenterMarker presenter;
    /**
     * Set from the map's resource on each install click and read in onRequestPermissionsResult, so
     * the permission path downloads the map from the most recent click; it is null if there was no
     * click.
     */
    public String downloadUrl;
    public Dialog downloadDialog;
    /**
     * Looked up inside the download dialog each time showDownloadStarted runs, so it always points
     * at the newest dialog's progress view.
     */
    public CircleProgress circleProgress;
    public RecyclerView suggestionRecyclerView;

    /**
     * Stores the MapItem under the same key string that onCreate reads back with
     * getParcelableExtra, so the two literals must stay identical.
     */
    public static void launch(Context context, MapItem mapItem) {
        Intent mapIntent = new Intent(context, MapActivity.class);
        mapIntent.putExtra("minecraftmaps.activity.intent.key.map", mapItem);
        context.startActivity(mapIntent);
    }

    /**
     * Sends the toolbar up arrow through onBackPressed, so the presenter's start call runs for
     * both the arrow and the system back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Redraws the whole suggestion strip from the shared list; it is also called after a
     * successful premium purchase result.
     */
    @Override
    public void refreshList() {
        suggestionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDownloadComplete() {
        // downloadDialog is only assigned in showDownloadStarted, so this needs it to have run
        // first.
        downloadDialog.dismiss();
    }

    @Override
    public void showDownloadError() {
        // A new dialog is built on each call and no field keeps it, so no code dismisses it;
        // because it is cancelable, the user closes it.
        Dialog bottomSheetDialog = new Dialog(this);
        bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bottomSheetDialog.setCancelable(true);
        bottomSheetDialog.setContentView(R.layout.dialog_error_download);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        bottomSheetDialog.show();
    }

    @Override
    public void showDownloadStarted() {
        // Replaces any earlier reference; an earlier dialog that is still showing is not dismissed
        // here.
        downloadDialog = new Dialog(this);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        downloadDialog.setContentView(R.layout.dialog_download);
        circleProgress = downloadDialog.findViewById(R.id.circle_progress);

        // Back cannot close this dialog. It stays until onDownloadComplete dismisses it.
        downloadDialog.setCancelable(false);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        downloadDialog.show();
    }

    @Override
    public ArrayList<Object> getItems() {
        return suggestions;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the billing request code with RESULT_OK reaches refreshList. Every other result is
        // ignored.
        if (requestCode == BillingActivity.REQUEST_CODE_PREMIUM && resultCode == Activity.RESULT_OK) {
            refreshList();
        }
    }

    /**
     * The presenter's start runs before the default back handling, which then finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        ((MapsPresenter) presenter).start();
        super.onBackPressed();
    }

    /**
     * A missing map extra fails at the requireNonNull below with NullPointerException, before the
     * list, pager or button are set up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Toolbar toolbar = findViewById(R.id.map_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);
        // requireNonNull holds here because setSupportActionBar ran on the line above; the up
        // arrow enabled here is handled by onSupportNavigateUp.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ViewPager viewPager = findViewById(R.id.map_activity_view_pager);
        TextView mapDescription = findViewById(R.id.map_activity_description);
        progressBar = findViewById(R.id.map_activity_progress_bar);
        TextView installButton = findViewById(R.id.map_activity_button_install);
        TextViewOutline toolbarTitle = findViewById(R.id.map_toolbar_title);

        // Created before the shuffle call below, which reads the presenter's repository.
        presenter = new MapsPresenter(this);


        MapItem map = getIntent().getParcelableExtra("minecraftmaps.activity.intent.key.map");

        mapDescription.setText(Objects.requireNonNull(map).description);
        toolbarTitle.setText(map.title);
        suggestions = new ArrayList<>();

        // Setup Suggestion List
        suggestionRecyclerView = findViewById(R.id.map_activity_suggestion_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        // This horizontal setting decides how the suggestion strip scrolls.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        suggestionRecyclerView.setLayoutManager(layoutManager);
        // Tapping a suggestion opens a new MapActivity for that item and finishes this one, so
        // back does not return to the previous map.
        suggestionAdapter = new MapSuggestionsAdapter(suggestions, item -> {
            launch(this, item);
            finish();
        });
        suggestionRecyclerView.setAdapter(suggestionAdapter);

        // Load shuffled maps into the suggestion list
        MapsPresenter mapsPresenter = (MapsPresenter) presenter;
        ((SourcesRepository) mapsPresenter.repository).shuffleSources(mapsPresenter::reorderItems);

        final CircleIndicator indicator = findViewById(R.id.map_activity_indicator);
        indicator.setViewPager(viewPager);
        // Indicator count comes from map.preview.size(), starting at position 0. map.preview must be
        // non-null.
        indicator.createIndicators(map.preview.size(), 0);

        // The pager uses the same map.preview list that sized the indicator, so pages and dots
        // correspond one to one.
        ImagePagerAdapter adapter =
                new ImagePagerAdapter(this, map.preview);
        // Only page selection is handled, and it moves the indicator dot to the selected position;
        // the scroll callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                indicator.animatePageSelected(position);
            }
        });
        viewPager.setAdapter(adapter);

        // Checks run in this order: network, then premium, then storage permission. If
        // checkStoragePermissions returns false, nothing more happens in this handler.
        installButton.setOnClickListener(view -> {
            // Without a network connection the internet-connection error is shown and no download
            // starts.
            if (!AppUtil.isNetworkConnected(getActivity())) {
                AppUtil.showMessage(getActivity(), suggestionRecyclerView, getResources().getString(R.string.text_internet_connection_error));
                return;
            }
            // Saved before the premium check, so the URL is kept even when the billing screen
            // opens instead.
            downloadUrl = map.resource;
            MapsPresenter clickPresenter = (MapsPresenter) presenter;
            // Without a purchase the billing screen opens instead of the download
            if (!clickPresenter.storage.isPremium()) {
                BillingActivity.start(clickPresenter.view.getActivity(), false);
            } else if (AppUtil.checkStoragePermissions(this)) {
                clickPresenter.downloadMap(downloadUrl);
            }
        });
    }

    /**
     * Releases the presenter's storage before teardown; the null check skips release when the
     * presenter has no storage object.
     */
    @Override
    public void onDestroy() {
        AppStorage billing = ((MapsPresenter) presenter).storage;
        if (billing != null) {
            billing.release();
        }
        super.onDestroy();
    }

    /**
     * requestCode is not checked. The first two grant results must both be PERMISSION_GRANTED
     * before the download starts with the saved downloadUrl.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            MapsPresenter mapsPresenter = (MapsPresenter) presenter;
            // showDownloadStarted builds the download dialog and circleProgress before the download
            // starts, so progress updates have a view to write to.
            mapsPresenter.view.showDownloadStarted();
            ((SourcesRepository) mapsPresenter.repository).downloadFile(false, downloadUrl, new DownloadCallback(mapsPresenter));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
     */
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDownloadProgress(int progress) {
        // circleProgress stays null until showDownloadStarted has built the download dialog.
        circleProgress.setProgress(progress);
    }

    @Override
    public void showFilePath(String filePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.fromFile(new File(filePath)), "application/mcworld");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null result means no installed app handles this data and type, so a toast is shown
        // instead of calling startActivity, which would throw ActivityNotFoundException.
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivity(i);
        } else {
            Toast.makeText(this, getResources().getString(R.string.text_app_not_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gives the presenter and the AppUtil helpers this activity as a plain Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
