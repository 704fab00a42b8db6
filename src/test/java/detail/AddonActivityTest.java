/*
 * Checks the add-on screen against the locally served catalogue: setUp starts the server, calls
 * Run.fill and waits for the add-on list that every test takes its item from. Helpers shared with
 * MapActivityTest open the screen, walk the pager and suggestions, watch for the viewer intent,
 * and drive the offline, paywall, permission and failure steps; tearDown stops the server.
 */
package detail;

import static detail.MapActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.sources.addon.Addon;
import app.util.AppUtil;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.weltatra.feretoplan.cekopafik.activity.addon.AddonActivity;
import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;
import support.Run;

/** The add-on screen: details, suggestions from the add-ons, and installing add-on and behavior packs. */
@RunWith(RobolectricTestRunner.class)
public class AddonActivityTest {

    LocalServer server;
    List<Addon> addons;

    @Before
    public void setUp() throws Exception {
        server = Run.server();
        Run.fill();
        // The load answers through a callback, so the field stays null until the list arrives, and
        // Run.until waits for that.
        AppUtil.getRepository(Run.app()).loadAddonList(list -> addons = list);
        Run.until(() -> addons != null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static AddonActivity open(Addon addon) {
        return MapActivityTest.open(AddonActivity.class, "addon", addon);
    }

    @Test
    public void showsTheAddonItsPicturesAndSuggestions() {
        Addon addon = addons.get(0);
        AddonActivity activity = open(addon);
        assertEquals(addon.title, text(activity, R.id.addon_toolbar_title));
        assertEquals(addon.description, text(activity, R.id.addon_activity_description));
        String picked = checkPagerAndSuggestions(activity, new int[]{R.id.addon_activity_view_pager, R.id.addon_activity_indicator,
                R.id.addon_activity_suggestion_recycler_view}, addon.preview.size(), addons.stream().map(a -> a.title).toList());
        // A null item takes the intent that the tapped suggestion started, so this is the screen
        // for the picked add-on.
        AddonActivity next = MapActivityTest.open(AddonActivity.class, null, null);
        assertEquals(picked, text(next, R.id.addon_toolbar_title));
        shadowOf(next).clickMenuItem(android.R.id.home);
        assertTrue(next.isFinishing());
    }

    @Test
    public void installsTheAddonAndBehaviorPacks() throws Exception {
        store.billing.BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        shadowOf(Run.app()).grantPermissions(STORAGE);
        // A viewer registered for the add-on type lets the install hand on the downloaded file
        // instead of showing the not-found message.
        viewer("application/mcaddon");
        Addon addon = addons.get(0);
        AddonActivity activity = open(addon);
        activity.findViewById(R.id.addon_activity_button_install_addon).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The file name is ADDON, then the hash code of the resource URL, then .mcpack, so each
        // pack gets its own file.
        offered("application/mcaddon", "ADDON" + addon.resource.hashCode() + ".mcpack");
        assertEquals(100, ((CircleProgress) dialog.findViewById(R.id.circle_progress)).getProgress());
        assertFalse(dialog.isShowing());
        activity.findViewById(R.id.addon_activity_button_install_behavior).performClick();
        // The behavior pack is named the same way from its own URL; this reads the next started
        // intent, since the add-on's intent was already taken.
        offered("application/mcaddon", "ADDON" + addon.behavior.hashCode() + ".mcpack");
    }

    @Test
    public void installAsksForNetworkPurchaseAndPermissionAndReportsFailure() {
        Addon addon = addons.get(0);
        AddonActivity activity = open(addon);
        View install = activity.findViewById(R.id.addon_activity_button_install_addon);
        offline(install::performClick);
        // Both install buttons check the network first, and neither starts anything while offline.
        offline(activity.findViewById(R.id.addon_activity_button_install_behavior)::performClick);
        assertNull(shadowOf(activity).getNextStartedActivity());
        install.performClick();
        // Unlike the map screen, the add-on paywall is started for a result, which is delivered
        // back below.
        ShadowActivity.IntentForResult paywall = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BillingActivity.class.getName(), paywall.intent.getComponent().getClassName());
        View row = activity.findViewById(R.id.addon_activity_suggestion_recycler_view);
        Run.until(() -> titles(row).size() == 10);
        // One suggestion is removed from the screen's item list; after the OK result the row shows
        // 9, so the result redraws the row from that list.
        activity.getItems().remove(0);
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_OK, null);
        assertEquals(9, titles(row).size());
        premiumPermissionAndFailure(activity, install, () -> {
            // The second install points at a URL the server doesn't have, so its download fails.
            addon.resource = server.baseUrl() + "missing.mcpack";
            return open(addon).findViewById(R.id.addon_activity_button_install_addon);
        });
    }
}
