/*
 * Checks the map screen and holds the static helpers that AddonActivityTest reuses. open() builds
 * a screen from an intent, either made here with the item as an extra or taken from the app's last
 * started activity; the view helpers walk the tree by id; viewer() and offered() register a file
 * viewer and inspect what an install hands it; offline() and premiumPermissionAndFailure() step an
 * install through network, paywall, permission and failure. The helpers read shared Robolectric
 * state (started intents, toasts, dialogs), so each one consumes or counts what earlier steps left
 * behind.
 */
package detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.model.entity.MapItem;
import app.util.AppUtil;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.activity.map.MapActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.relex.circleindicator.CircleIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;
import support.Run;

/** The map screen as a user meets it: details, pager, suggestions, and the install paths. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /**
     * Both storage permissions, in the order the install requests them and the tests grant them.
     */
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    LocalServer server;
    List<MapItem> maps;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.fill();
        AppUtil.getRepository(Run.app()).loadSourcesList(list -> maps = list);
        Run.until(() -> maps != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen with the extra its start method puts; a null item: the screen the app just started. */
    static <T extends Activity> T open(Class<T> type, String key, Parcelable item) {
        // Taking the next started intent removes it from the queue, so a later read won't return
        // it again.
        Intent intent = item == null ? shadowOf(Run.app()).getNextStartedActivity()
                : new Intent(Run.app(), type).putExtra("minecraftmaps.activity.intent.key." + key, item);
        // setup() takes the activity through create, start and resume until it is visible, so its
        // views and first loads have begun when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static MapActivity open(MapItem map) {
        return open(MapActivity.class, "map", map);
    }

    static List<View> all(View view, int id, List<View> out) {
        // Depth-first with the root first: matching views are appended in layout order, and the
        // starting view itself can match.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) all(((ViewGroup) view).getChildAt(n), id, out);
        }
        return out;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static List<String> titles(View row) {
        List<String> titles = new ArrayList<>();
        // Titles come out in layout order, the same order as the item_container views clicked
        // elsewhere.
        for (View title : all(row, R.id.item_title, new ArrayList<>())) titles.add(((TextView) title).getText().toString());
        return titles;
    }

    /** Checks the pager, its dots and the suggestion row; taps suggestion 3 and returns its title. */
    static String checkPagerAndSuggestions(Activity activity, int[] ids, int pages, List<String> names) {
        ViewPager pager = activity.findViewById(ids[0]);
        CircleIndicator dots = activity.findViewById(ids[1]);
        ViewGroup row = activity.findViewById(ids[2]);
        ImageView page = (ImageView) pager.getChildAt(0);
        // The first page's image loads asynchronously; waiting for its drawable keeps the later
        // checks from racing it.
        Run.until(() -> page.getDrawable() != null);
        assertEquals(pages, dots.getChildCount());
        pager.setCurrentItem(1);
        // lastPosition follows the pager, which shows the dots are bound to it.
        assertEquals(1, dots.lastPosition);
        Run.until(() -> titles(row).size() == 10);
        List<String> shown = titles(row);
        // The row's first child must be a horizontal scroll view, so the suggestions scroll
        // sideways.
        assertTrue(row.getChildAt(0) instanceof HorizontalScrollView);
        assertTrue(names.containsAll(shown));
        assertEquals(10, shown.stream().distinct().count());
        // Ten distinct titles that differ from the first ten in list order show the suggestions
        // are not simply the start of the list.
        assertNotEquals(names.subList(0, 10), shown);
        // Clicking the fourth container opens that suggestion and finishes this screen; entry 3 in
        // titles is the same suggestion, since both lists follow layout order.
        all(row, R.id.item_container, new ArrayList<>()).get(3).performClick();
        assertTrue(activity.isFinishing());
        return shown.get(3);
    }

    /** A viewer app for files of the given type. */
    static void viewer(String type) throws Exception {
        ComponentName viewer = new ComponentName("com.viewer", "com.viewer.Open");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW, type);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter matches view intents of this type on file URIs in the default category, which
        // implicit startActivity calls need in order to resolve.
        filter.addDataScheme("file");
        shadowOf(Run.app().getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(Run.app().getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    /** Waits for the viewer intent and checks the file it offers. */
    static void offered(String type, String name) {
        Intent[] view = {null};
        // Any intent an earlier step left unread would be returned here first.
        Run.until(() -> (view[0] = shadowOf(Run.app()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals(type, view[0].getType());
        File file = new File(view[0].getData().getPath());
        assertEquals(name, file.getName());
        // A non-empty file shows the download wrote data before the viewer was offered it.
        assertTrue(file.length() > 0);
    }

    @Test
    public void showsTheMapItsPicturesAndSuggestions() {
        MapItem map = maps.get(0);
        MapActivity activity = open(map);
        assertEquals(map.title, text(activity, R.id.map_toolbar_title));
        assertEquals(map.description, text(activity, R.id.map_activity_description));
        String picked = checkPagerAndSuggestions(activity, new int[]{R.id.map_activity_view_pager, R.id.map_activity_indicator,
                R.id.map_activity_suggestion_recycler_view}, map.preview.size(), maps.stream().map(m -> m.title).toList());
        MapActivity next = open(MapActivity.class, null, null);
        assertEquals(picked, text(next, R.id.map_toolbar_title));
        shadowOf(next).clickMenuItem(android.R.id.home);
        assertTrue(next.isFinishing());
    }

    @Test
    public void installsTheMapAndOffersItToAViewer() throws Exception {
        store.billing.BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        shadowOf(Run.app()).grantPermissions(STORAGE);
        viewer("application/mcworld");
        MapItem map = maps.get(0);
        MapActivity activity = open(map);
        activity.findViewById(R.id.map_activity_button_install).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        offered("application/mcworld", "WORLD" + map.resource.hashCode() + ".mcworld");
        // By the time the viewer is offered the file, the dialog reads 100 and has closed.
        assertEquals(100, ((CircleProgress) dialog.findViewById(R.id.circle_progress)).getProgress());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void installAsksForNetworkPurchaseAndPermissionAndReportsFailure() {
        MapItem map = maps.get(0);
        MapActivity activity = open(map);
        View install = activity.findViewById(R.id.map_activity_button_install);
        offline(install::performClick);
        // Offline, the click stops at the message and starts no activity, not even the paywall.
        assertNull(shadowOf(Run.app()).getNextStartedActivity());
        install.performClick();
        // Online but not purchased, the click opens the paywall with a plain startActivity.
        Intent paywall = shadowOf(Run.app()).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), paywall.getComponent().getClassName());
        // The default of true makes this check prove the extra is really set to false.
        assertFalse(paywall.getBooleanExtra("com.jworld.ib.minecraftmaps.activity.billing.start.from", true));
        premiumPermissionAndFailure(activity, install, () -> {
            map.resource = server.baseUrl() + "missing.mcworld";
            return open(map).findViewById(R.id.map_activity_button_install);
        });
    }

    /** Without network, each click shows the connection message. */
    static void offline(Runnable clicks) {
        ConnectivityManager storage = Run.app().getSystemService(ConnectivityManager.class);
        // The current network is kept so that it can be restored after the clicks.
        NetworkInfo network = storage.getActiveNetworkInfo();
        shadowOf(storage).setActiveNetworkInfo(null);
        // Counting toasts before and after requires exactly one new message, not just a matching
        // latest one.
        int toasts = ShadowToast.shownToastCount();
        clicks.run();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(Run.app().getString(R.string.text_internet_connection_error), ShadowToast.getTextOfLatestToast());
        shadowOf(storage).setActiveNetworkInfo(network);
    }

    /**
     * Once premium: storage is asked for, granting it starts the download (no viewer: the message),
     * and a missing file ends in the error dialog.
     */
    static void premiumPermissionAndFailure(Activity activity, View install, Supplier<View> missing) {
        store.billing.BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        install.performClick();
        // Once purchased, the click asks for both storage permissions and shows no dialog until
        // they are granted.
        assertArrayEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Run.app()).grantPermissions(STORAGE);
        // Granting in the shadow alone doesn't notify the screen; this call, with two 0
        // (PERMISSION_GRANTED) results, delivers the grant.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, STORAGE, new int[]{0, 0});
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No viewer is registered on this path, so once the download finishes the not-found
        // message follows.
        Run.until(() -> !dialog.isShowing());
        assertEquals(activity.getString(R.string.text_app_not_found), ShadowToast.getTextOfLatestToast());
        missing.get().performClick();
        // The third dialog shown in the test is taken as the error dialog; the count waits out the
        // failed download, which runs asynchronously.
        Run.until(() -> ShadowDialog.getShownDialogs().size() == 3);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        ViewGroup content = error.findViewById(android.R.id.content);
        // The message is the first child of the first view under the dialog's content frame.
        assertEquals(activity.getString(R.string.text_download_error),
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }
}
