/*
 * Hosts three sections, maps, addons and settings, as fragments swapped into one container, with a
 * row of buttons that marks the active one. Startup and each button pass a section tag to
 * navigator.addSelection and then to showTitle. showTitle restyles the buttons, swaps in the
 * fragment and sets the toolbar title. A back press removes the last entry of
 * navigator.selectedTags and shows the previous tag, closing once the list is empty. The latest
 * tag is saved with instance state and read back in onCreate, and onDestroy releases the
 * navigator's storage and clears its repository cache.
 */
package com.weltatra.feretoplan.cekopafik.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

import addons.AddonsPresenter;
import addons.AddonsView;
import app.addons.AddonsFragment;
import app.sources.SourcesRepository;
import app.storage.AppStorage;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weltatra.feretoplan.cekopafik.fragmet.maps.MapsFragment;
import com.weltatra.feretoplan.cekopafik.fragmet.settings.SettingsFragment;
import com.weltatra.feretoplan.cekopafik.utils.custom.TextViewOutline;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements AddonsView {

    /**
     * Bundle key holding the tag of the section that was shown when state was saved.
     */
    private static final String STATE_OPEN_FRAGMENTS = "minecraftmaps.instance.state.tag.fragment";

    public TextViewOutline titleView;
    public LinearLayout btnMaps, btnAddons, btnSettings;
    public CardView btnMapsCard, btnAddonsCard, btnSettingsCard;
    public ImageView iconMaps, iconAddons, iconSettings;

    public FragmentManager fragmentManager;

    /**
     * Constructed with this activity; holds the selectedTags history plus the storage and
     * repository that onDestroy cleans up.
     */
    public AddonsPresenter navigator;
    /**
     * Kept from onCreate so getSavedState can return it; null on a fresh start.
     */
    public Bundle savedState;

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedState = savedInstanceState;
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.main_toolbar));
        titleView = findViewById(R.id.main_toolbar_title);
        btnMaps = findViewById(R.id.main_btn_maps);
        btnAddons = findViewById(R.id.main_btn_addons);
        btnSettings = findViewById(R.id.main_btn_settings);

        btnMapsCard = findViewById(R.id.card_btn_maps);
        btnAddonsCard = findViewById(R.id.card_btn_addons);
        btnSettingsCard = findViewById(R.id.card_btn_settings);

        iconMaps = findViewById(R.id.image_btn_maps);
        iconAddons = findViewById(R.id.image_btn_addons);
        iconSettings = findViewById(R.id.image_btn_setting);

        navigator = new AddonsPresenter(this);

        fragmentManager = getSupportFragmentManager();

        // Restore the last opened section, or open the maps section on first start
        Bundle bundle = navigator.view.getSavedState();
        if (bundle != null) {
            String tag = bundle.getString(STATE_OPEN_FRAGMENTS);
            // On restore, the saved tag drives both the navigator and the UI. A tag that the
            // switches in showTitle do not match falls through to the maps section.
            navigator.addSelection(tag);
            navigator.view.showTitle(tag);
        } else {
            navigator.addSelection("MapsFragment");
            navigator.view.showTitle("MapsFragment");
        }

        // Each button follows the same order as startup: the navigator records the tag first, then
        // showTitle updates buttons, fragment and title.
        btnMaps.setOnClickListener(view -> {
            navigator.addSelection("MapsFragment");
            showTitle("MapsFragment");
        });
        btnAddons.setOnClickListener(view -> {
            navigator.addSelection("AddonsFragment");
            showTitle("AddonsFragment");
        });
        btnSettings.setOnClickListener(view -> {
            navigator.addSelection("SettingsFragment");
            showTitle("SettingsFragment");
        });
    }

    /**
     * The active button scales to 1.08 over 200 ms and gets the white card and a selected icon.
     * The other two return to scale 1, the primary color and unselected. Any tag other than the
     * addons or settings tags takes the maps branch.
     */
    @Override
    public void showTitle(String tag) {
        switch (tag) {
            case "MapsFragment":
            default:
                btnMaps.animate()
                        .scaleY(1.08f)
                        .scaleX(1.08f)
                        .setDuration(200)
                        .start();
                btnAddons.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();
                btnSettings.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();

                btnMapsCard.setCardBackgroundColor(getResources().getColor(R.color.colorWhite));
                btnAddonsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnSettingsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                iconMaps.setSelected(true);
                iconAddons.setSelected(false);
                iconSettings.setSelected(false);
                break;
            case "AddonsFragment":
                btnMaps.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();
                btnAddons.animate()
                        .scaleY(1.08f)
                        .scaleX(1.08f)
                        .setDuration(200)
                        .start();
                btnSettings.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();

                btnMapsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnAddonsCard.setCardBackgroundColor(getResources().getColor(R.color.colorWhite));
                btnSettingsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));

                iconMaps.setSelected(false);
                iconAddons.setSelected(true);
                iconSettings.setSelected(false);
                break;
            case "SettingsFragment":
                btnMaps.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();
                btnAddons.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(200)
                        .start();
                btnSettings.animate()
                        .scaleY(1.08f)
                        .scaleX(1.08f)
                        .setDuration(200)
                        .start();

                btnMapsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnAddonsCard.setCardBackgroundColor(getResources().getColor(R.color.colorPrimary));
                btnSettingsCard.setCardBackgroundColor(getResources().getColor(R.color.colorWhite));

                iconMaps.setSelected(false);
                iconAddons.setSelected(false);
                iconSettings.setSelected(true);
                break;
        }
        // A fragment already registered under this tag is reused. Only a new fragment gets
        // transaction.addToBackStack(tag) with the tag as its name.
        Fragment currentFragment = fragmentManager.findFragmentByTag(tag);
        if (currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragments_container, currentFragment, tag);
            transaction.commit();
        } else {
            Fragment fragment;
            // Unknown tags get a MapsFragment, matching the default styling branch above.
            switch (tag) {
                case "AddonsFragment":
                    fragment = new AddonsFragment();
                    break;
                case "SettingsFragment":
                    fragment = new SettingsFragment();
                    break;
                case "MapsFragment":
                default:
                    fragment = new MapsFragment();
                    break;
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragments_container, fragment, tag);
            transaction.addToBackStack(tag);
            transaction.commit();
        }

        // The toolbar text comes from navigator.getTitle for the same tag and is set after the
        // transaction is committed.
        titleView.setText(navigator.getTitle(tag));
    }

    @Override
    public Bundle getSavedState() {
        return savedState;
    }

    /**
     * Reached from onBackPressed through the navigator's view once no tags remain.
     */
    @Override
    public void close() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Releases the navigator's AppStorage when present, then clears the repository cache. The
        // cast throws ClassCastException if the repository is not a SourcesRepository.
        AppStorage appStorage = navigator.storage;
        if (appStorage != null) {
            appStorage.release();
        }
        ((SourcesRepository) navigator.repository).clearCache();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ArrayList<String> selectedTags = navigator.selectedTags;
        // Drops the current section. If entries remain, the previous one is shown again; otherwise
        // close finishes the activity.
        selectedTags.remove(selectedTags.size() - 1);
        // For example, with tags [MapsFragment, AddonsFragment], a back press removes
        // AddonsFragment and shows MapsFragment again. A second press empties the list and closes.
        if (navigator.selectedTags.size() > 0) {
            int last = navigator.selectedTags.size() - 1;
            navigator.view.showTitle(navigator.selectedTags.get(last));
        } else {
            navigator.view.close();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share opens a chooser with a plain-text store listing link built from the package name
        // and the app name as subject. Other items get the default handling.
        if (item.getItemId() == R.id.menu_item_share) {
            Context context = getActivity();
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBodyText = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
            context.startActivity(Intent.createChooser(sharingIntent, "Share Application"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the last selected tag is saved; it is the one onCreate restores. With no tags,
        // nothing is written.
        int size = navigator.selectedTags.size();
        if (size > 0) {
            outState.putString(STATE_OPEN_FRAGMENTS, navigator.selectedTags.get(size - 1));
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns this activity; the share handler uses it as the Context for the chooser.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

}
