/*
 * Drives the launch from the launcher intent through the splash to the paywall or the main screen,
 * then the paywall's own texts, tabs and buttons, reading preferences and the database to see what
 * a launch stored. The splash's outcome is read from the next started intent, which next() polls
 * for; saved() counts the stored maps and add-ons through the repository; idle() moves the main
 * looper's clock on for delayed work. Preferences share the prefix KEY, and purchase state is set
 * through BillingClient.setPurchased, so each test sets what it needs before launching.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.util.AppUtil;

import com.bumptech.glide.RequestBuilder;
import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.activity.main.MainActivity;
import com.weltatra.feretoplan.cekopafik.activity.splash.SplashActivity;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.LocalServer;
import store.billing.BillingClient;
import support.Run;

/** The launch flow, the paywall and the purchase, driven as a user starts and taps them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static final String KEY = "com.jworld.ib.minecraftmaps.repository.";

    private static SharedPreferences prefs() {
        return Run.app().getSharedPreferences(Run.PREFS, Context.MODE_PRIVATE);
    }

    private static SplashActivity launch() {
        // Uses the launcher intent from the package manager, so the manifest's launch entry is
        // exercised too.
        Intent intent = Run.app().getPackageManager().getLaunchIntentForPackage(Run.app().getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private static Intent next() {
        Intent[] next = {null};
        Run.until(() -> (next[0] = shadowOf(Run.app()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void assertOpens(Class<?> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    private static void offline() {
        shadowOf(Run.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    private static ActivityController<BillingActivity> paywall(boolean fromMain) {
        // start is called from a bare activity, and the intent it starts is then built into the
        // paywall, so the extras are exactly those that start puts.
        BillingActivity.start(Robolectric.buildActivity(Activity.class).get(), fromMain);
        return Robolectric.buildActivity(BillingActivity.class, next()).setup();
    }

    private static int[] saved() {
        // -1 marks a load that hasn't answered yet, since an empty table answers 0.
        int[] n = {-1, -1};
        AppUtil.getRepository(Run.app()).loadSourcesList(list -> n[0] = list.size());
        AppUtil.getRepository(Run.app()).loadAddonList(list -> n[1] = list.size());
        Run.until(() -> n[0] >= 0 && n[1] >= 0);
        return n;
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running anything posted or delayed up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void launchWithNetworkStoresInfoLoadsContentOnceAndOpensPaywall() throws Exception {
        LocalServer server = Run.server();
        try {
            SplashActivity splash = launch();
            Intent intent = next();
            assertOpens(BillingActivity.class, intent);
            assertTrue(splash.isFinishing());
            // Both the server version and the local copy are stored as 1.1 after the load.
            assertEquals("1.1", prefs().getString(KEY + "version.on.server", null));
            assertEquals("1.1", prefs().getString(KEY + "version.on.local", null));
            assertEquals(server.baseUrl() + "premium.gif", prefs().getString(KEY + "gif.url", null));
            assertEquals("Go premium", prefs().getString(KEY + "sub_button_premium", null));
            int[] saved = saved();
            assertEquals(22, saved[0]);
            assertEquals(22, saved[1]);
            // The paywall opened from the splash is the one started from main: no close button.
            BillingActivity paywall = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
            assertEquals(View.INVISIBLE, paywall.closeButton.getVisibility());

            // A later launch with the same version must not load the content again.
            SQLiteDatabase db = Run.app().openOrCreateDatabase("database", 0, null);
            // Emptying only table_maps makes any reload show up as a count above 0.
            db.delete("table_maps", null, null);
            db.close();
            launch();
            assertOpens(BillingActivity.class, next());
            assertEquals(0, saved()[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void olderServerVersionKeepsLocalOneAndSkipsLoad() throws Exception {
        LocalServer server = Run.server();
        try {
            // The server's 1.1 is older than the stored 2: nothing is loaded or stored back.
            prefs().edit().putString(KEY + "version.on.local", "2").commit();
            launch();
            assertOpens(BillingActivity.class, next());
            assertEquals("2", prefs().getString(KEY + "version.on.local", null));
            assertEquals(0, saved()[0]);
        } finally {
            server.stop();
        }
    }

    @Test
    public void launchWithoutNetworkOpensNextScreenAtOnce() {
        offline();
        SplashActivity splash = launch();
        // Offline, nothing opens until the clock moves; 100 ms later the paywall opens and no
        // server data is stored.
        assertNull(shadowOf(Run.app()).getNextStartedActivity());
        idle(100);
        assertOpens(BillingActivity.class, shadowOf(Run.app()).getNextStartedActivity());
        assertTrue(splash.isFinishing());
        assertNull(prefs().getString(KEY + "version.on.server", null));
    }

    @Test
    public void paywallShowsServerGifTextsTabsAndGlare() {
        // The gif URL is only compared with the model recorded for the gif view.
        prefs().edit().putString(KEY + "gif.url", "http://127.0.0.1:9/p.gif")
                .putString(KEY + "premium_text", "Text A").putString(KEY + "premium_sub_premium", "Text B").commit();
        ActivityController<BillingActivity> controller = paywall(false);
        BillingActivity paywall = controller.get();
        assertEquals("http://127.0.0.1:9/p.gif", RequestBuilder.targets.get(paywall.gifView).model);
        assertEquals("Text A", paywall.premiumTitleView.getText().toString());
        assertEquals("Text B", paywall.premiumSubtitleView.getText().toString());
        // With no stored button text, the start button falls back to the text_start string.
        assertEquals(paywall.getString(R.string.text_start), paywall.premiumButtonText.getText().toString());
        // Opened with fromMain false, the close button is visible, unlike the paywall started from
        // the splash.
        assertEquals(View.VISIBLE, paywall.closeButton.getVisibility());

        int[] tabs = {R.id.billing_text_subscription_info, R.id.billing_text_privacy_polity, R.id.billing_text_terms_of_use};
        int[] texts = {R.raw.subscription_info, R.raw.privacy_policy, R.raw.terms_of_use};
        int accent = paywall.getColor(R.color.colorAccent);
        // Tab 0 is selected from the start, so only tabs 1 and 2 are clicked; each pass checks the
        // raw text shown and that only the selected tab has the accent color.
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                paywall.findViewById(tabs[i]).performClick();
            }
            assertEquals(AppUtil.readRawText(paywall, texts[i]), paywall.infoTextView.getText().toString());
            for (int j = 0; j < 3; j++) {
                int color = ((TextView) paywall.findViewById(tabs[j])).getCurrentTextColor();
                assertEquals(i == j, color == accent);
            }
        }

        // The glare sweeps at once and again every 7 s until the screen is destroyed.
        idle(2000);
        // Resetting to 0 after the first sweep means the 1000 read 7 s later can only come from
        // the repeat.
        paywall.glareView.setTranslationX(0);
        idle(7000);
        assertEquals(1000f, paywall.glareView.getTranslationX(), 0.01f);
        controller.pause().stop().destroy();
        // After destroy, 8 s with the translation still at 0 shows the repeat has stopped.
        paywall.glareView.setTranslationX(0);
        idle(8000);
        assertEquals(0f, paywall.glareView.getTranslationX(), 0.01f);
    }

    @Test
    public void paywallPopupButtonsCloseItAndOpenMainWhenFromMain() {
        for (boolean fromMain : new boolean[] {true, false}) {
            for (int button : new int[] {R.id.popup_btn_close, R.id.popup_billing_button_premium}) {
                BillingActivity paywall = paywall(fromMain).get();
                // With no stored gif URL, the bundled gif resource is loaded instead.
                assertEquals(R.raw.giphy, RequestBuilder.targets.get(paywall.gifView).model);
                // The close button opens a popup, and both its close and premium buttons finish
                // the paywall.
                paywall.closeButton.performClick();
                ShadowDialog.getLatestDialog().findViewById(button).performClick();
                idle(10);
                assertTrue(paywall.isFinishing());
                Intent started = shadowOf(Run.app()).getNextStartedActivity();
                // Only a paywall opened from main goes on to MainActivity; otherwise it just
                // closes.
                if (fromMain) {
                    assertOpens(MainActivity.class, started);
                } else {
                    assertNull(started);
                }
            }
        }
    }

    @Test
    public void purchaseFromStartButton() {
        offline();
        launch();
        idle(100);
        BillingActivity paywall = Robolectric.buildActivity(BillingActivity.class, next()).setup().get();
        View start = paywall.findViewById(R.id.activity_billing_button_start);
        // Not purchased: the start button leaves the paywall open with a cancelled result and
        // starts nothing.
        start.performClick();
        idle(10);
        assertFalse(paywall.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(paywall).getResultCode());
        assertNull(shadowOf(Run.app()).getNextStartedActivity());

        BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        // Purchased on the splash path, start sets RESULT_OK, opens MainActivity and finishes
        // without sending a broadcast.
        start.performClick();
        idle(10);
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
        assertOpens(MainActivity.class, shadowOf(Run.app()).getNextStartedActivity());
        assertTrue(paywall.isFinishing());
        assertTrue(shadowOf(Run.app()).getBroadcastIntents().isEmpty());

        // Once purchased, a launch goes straight to the main screen and skips the paywall.
        launch();
        assertOpens(MainActivity.class, next());
    }

    @Test
    public void paidOutsideMainSendsBroadcastAndOnlyCloses() {
        BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        BillingActivity paywall = paywall(false).get();
        // Purchased outside main, the purchase is announced by the billing broadcast instead of
        // opening the main screen.
        paywall.findViewById(R.id.activity_billing_button_start).performClick();
        idle(10);
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
        assertEquals("com.jworld.ib.minecraftmaps.filter.billing.broadcast.listener",
                shadowOf(Run.app()).getBroadcastIntents().get(0).getAction());
        assertTrue(paywall.isFinishing());
        assertNull(shadowOf(Run.app()).getNextStartedActivity());
    }
}
