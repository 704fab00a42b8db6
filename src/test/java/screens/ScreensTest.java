/*
 * Drives MainActivity with its maps, add-ons and settings sections, InfoActivity and
 * TextViewOutline under Robolectric. For main-screen tests, a LocalServer is started and Run.fill
 * is called before the activity is built. Tests click real buttons, advance the paused main looper
 * with idle, read started activities from the application shadow through next, and find views by
 * walking the tree with views. section checks one whole state of the main screen at once: the
 * title, a single fragment in the container, and the highlight on exactly one of the three tabs.
 * Lists show 20 rows per page out of 22, so the second page is partial and paging must stop after
 * it.
 */
package screens;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.entity.MapItem;
import app.sources.addon.Addon;
import app.util.AppUtil;

import com.weltatra.feretoplan.cekopafik.activity.addon.AddonActivity;
import com.weltatra.feretoplan.cekopafik.activity.billing.BillingActivity;
import com.weltatra.feretoplan.cekopafik.activity.info.InfoActivity;
import com.weltatra.feretoplan.cekopafik.activity.main.MainActivity;
import com.weltatra.feretoplan.cekopafik.activity.map.MapActivity;
import com.weltatra.feretoplan.cekopafik.fragmet.maps.MapsFragment;
import com.weltatra.feretoplan.cekopafik.fragmet.settings.SettingsFragment;
import com.weltatra.feretoplan.cekopafik.utils.custom.TextViewOutline;
import com.zombie.addons.mods.apocalypse.maps.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import server.LocalServer;
import support.Run;

/** The main screen, its map and add-on lists, settings and the info pages, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Set only by main(); stop() checks for null because the info and outline tests never start a
     * server.
     */
    private LocalServer server;
    private ActivityController<MainActivity> main;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    /**
     * Order matters: the server and Run.fill come before setup so the activity's first load finds
     * them. The controller is kept for recreate and the lifecycle calls.
     */
    private MainActivity main() throws Exception {
        server = Run.server();
        Run.fill();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    @Test
    public void mainSwitchesSectionsAndBackWalksThemOnce() throws Exception {
        MainActivity m = main();
        section(m, 0, R.string.title_maps, R.id.fragment_maps_recycler_view);
        m.btnAddons.performClick();
        section(m, 1, R.string.title_addons, R.id.fragment_addons_recycler_view);
        m.btnSettings.performClick();
        section(m, 2, R.string.title_settings, R.id.settings_btn_help);
        m.btnMaps.performClick();
        section(m, 0, R.string.title_maps, R.id.fragment_maps_recycler_view);
        m.onBackPressed();
        section(m, 2, R.string.title_settings, R.id.settings_btn_help);
        m.onBackPressed();
        section(m, 1, R.string.title_addons, R.id.fragment_addons_recycler_view);
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void mainReopensLastSectionSharesAndCleansUp() throws Exception {
        main().btnAddons.performClick();
        // recreate keeps the last chosen section, so the rebuilt activity opens on add-ons rather
        // than maps.
        MainActivity m = main.recreate().get();
        section(m, 1, R.string.title_addons, R.id.fragment_addons_recycler_view);

        shadowOf(m).clickMenuItem(R.id.menu_item_share);
        // The share item starts a chooser that wraps a text intent; its text is the store link
        // built from the package name.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + Run.app().getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        m.onBackPressed();
        assertTrue(m.isFinishing());

        File cache = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Minecraft Sources");
        // A non-empty cache folder is created so the destroy path below has something to delete.
        assertTrue(new File(cache, "a").mkdirs());
        boolean[] called = {false};
        // This callback must never fire after destroy, which shows the storage connection is
        // released together with the activity.
        m.navigator.storage.connect(() -> called[0] = true);
        main.pause().stop().destroy();
        // Lets posted cleanup run before the callback and folder checks.
        idle(100);
        assertFalse("storage released", called[0]);
        assertFalse(cache.exists());
    }

    @Test
    public void mapsListPagesAlternatesSidesAndOpensAMap() throws Exception {
        MainActivity m = main();
        List<MapItem>[] all = new List[1];
        AppUtil.getRepository(Run.app()).loadSourcesList(list -> all[0] = list);
        View rv = m.findViewById(R.id.fragment_maps_recycler_view);
        // Waits for both the repository list, which gives the expected order, and the first page
        // of 20 rows.
        Run.until(() -> all[0] != null && views(rv, R.id.item_title).size() == 20);
        List<View> cards = views(rv, R.id.item_container);
        int start = m.getResources().getDimensionPixelSize(R.dimen.card_margin_start);
        // The first two cards alternate. The first uses card_margin_start with its title at bottom
        // end; the second uses card_margin_end with its title at bottom start.
        for (int i = 0; i < 2; i++) {
            assertEquals(i == 0 ? start : m.getResources().getDimensionPixelSize(R.dimen.card_margin_end),
                    ((FrameLayout.LayoutParams) cards.get(i).getLayoutParams()).getMarginStart());
            assertEquals((i == 0 ? Gravity.END : Gravity.START) | Gravity.BOTTOM,
                    ((FrameLayout.LayoutParams) views(rv, R.id.item_title).get(i).getLayoutParams()).gravity);
        }
        // Row 21 is on the second page, so opening it shows the second page is clickable and
        // carries the right item.
        Intent open = secondPageThenOpenLast(rv, all[0].stream().map(item -> item.title).collect(Collectors.toList()));
        assertEquals(MapActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(all[0].get(21).id, ((MapItem) open.getParcelableExtra("minecraftmaps.activity.intent.key.map")).id);
    }

    @Test
    public void addonsGridPagesInTwoColumnsAndOpensAnAddon() throws Exception {
        MainActivity m = main();
        List<Addon>[] all = new List[1];
        AppUtil.getRepository(Run.app()).loadAddonList(list -> all[0] = list);
        m.btnAddons.performClick();
        View rv = m.findViewById(R.id.fragment_addons_recycler_view);
        Run.until(() -> all[0] != null && views(rv, R.id.item_title).size() == 20);
        List<View> cards = views(rv, R.id.item_container);
        // Window positions of the first three cards: cards 0 and 1 share a row with 1 to the
        // right, and card 2 starts a new row in card 0's column, which makes a two-column grid.
        int[][] at = new int[3][2];
        for (int i = 0; i < 3; i++) cards.get(i).getLocationInWindow(at[i]);
        assertTrue(at[0][0] < at[1][0]);
        assertEquals(at[0][1], at[1][1]);
        assertEquals(at[0][0], at[2][0]);
        assertTrue(at[2][1] > at[0][1]);
        Intent open = secondPageThenOpenLast(rv, all[0].stream().map(addon -> addon.title).collect(Collectors.toList()));
        assertEquals(AddonActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(all[0].get(21).id, ((Addon) open.getParcelableExtra("minecraftmaps.activity.intent.key.addon")).id);
    }

    @Test
    public void settingsOpenInfoPagesAndPaywallOnlyWithoutPremium() throws Exception {
        MainActivity m = main();
        m.btnSettings.performClick();
        // 800 ms lets the settings section show and the glare animation move before the
        // translation check.
        idle(800);
        View premium = m.findViewById(R.id.settings_btn_premium);
        assertEquals(View.VISIBLE, premium.getVisibility());
        assertTrue("glare sweeps", m.findViewById(R.id.activity_setting_glare).getTranslationX() > 0);
        int[] buttons = {R.id.settings_btn_help, R.id.settings_btn_privacy_policy, R.id.settings_btn_terms_of_use};
        // The page number each button puts in the extra: help 0, privacy policy 2, terms of use 1.
        int[] pages = {0, 2, 1};
        for (int i = 0; i < 3; i++) {
            m.findViewById(buttons[i]).performClick();
            Intent info = next();
            assertEquals(InfoActivity.class.getName(), info.getComponent().getClassName());
            assertEquals(pages[i], info.getIntExtra("minecraftmaps.intent.key.model.activity", -1));
        }
        premium.performClick();
        Intent pay = next();
        assertEquals(BillingActivity.class.getName(), pay.getComponent().getClassName());
        // The paywall must get start-from false; the default here is true, so a missing extra
        // fails the check.
        assertFalse(pay.getBooleanExtra("com.jworld.ib.minecraftmaps.activity.billing.start.from", true));

        SettingsFragment settings = (SettingsFragment) m.fragmentManager.findFragmentByTag("SettingsFragment");
        // The runnable captured before pause must no longer be queued after pause and resume, so
        // resuming does not leave the old loop running beside a new one.
        Runnable glare = settings.glareRunnable;
        main.pause().resume();
        assertFalse("one glare loop after a resume", settings.glareHandler.hasCallbacks(glare));
        // Marks the subscription as purchased; the next resume must re-check it and hide the
        // premium button.
        store.billing.BillingClient.setPurchased(Run.app(), "com.papuzombsubzo", true);
        main.pause().resume();
        assertEquals(View.GONE, premium.getVisibility());
    }

    @Test
    public void infoPagesShowTitleAndTextAndGoBack() throws Exception {
        // Each row holds the extra value, title string and raw text; -1 means the extra is left
        // out, which must still give the terms page.
        int[][] pages = {{0, R.string.name_help, R.raw.help}, {2, R.string.name_privacy_policy, R.raw.privacy_policy},
                {-1, R.string.name_terms_of_use, R.raw.terms_of_use}};
        for (int[] page : pages) {
            Intent intent = new Intent(Run.app(), InfoActivity.class);
            if (page[0] >= 0) intent.putExtra("minecraftmaps.intent.key.model.activity", page[0]);
            InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();
            assertEquals(info.getString(page[1]), info.titleView.getText().toString());
            // The body must equal the raw resource read as UTF-8.
            String text = new String(info.getResources().openRawResource(page[2]).readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(text, info.infoTextView.getText().toString());
            // The home menu item must finish the info screen.
            shadowOf(info).clickMenuItem(android.R.id.home);
            assertTrue(info.isFinishing());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outlinedTitleReadsItsAttributesAndDrawsOutlineUnderFill() throws Exception {
        // A title view inflated from layout has a black outline 2 dp wide, converted to pixels
        // with the display density.
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertEquals(Color.BLACK, info.titleView.outlineColor);
        assertEquals((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                info.getResources().getDisplayMetrics()), info.titleView.outlineSize);

        // Built from explicit attributes: a red 12 px outline and a green shadow with radius 3 and
        // offsets 1 and 2, all of which the view must read into its fields.
        TextViewOutline view = new TextViewOutline(info, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.outlineColor, "#ffff0000").addAttribute(R.attr.outlineSize, "12px")
                .addAttribute(android.R.attr.shadowRadius, "3").addAttribute(android.R.attr.shadowDx, "1")
                .addAttribute(android.R.attr.shadowDy, "2").addAttribute(android.R.attr.shadowColor, "#ff00ff00").build());
        assertEquals(3f, view.shadowRadius, 0);
        assertEquals(1f, view.shadowDx, 0);
        assertEquals(2f, view.shadowDy, 0);
        assertEquals(0xff00ff00, view.shadowColor);
        view.setText("H");
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 120);
        view.setTextColor(Color.WHITE);
        // Unspecified measure specs let the view size itself to the 120 px H; the bitmap is then
        // made the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Counts only exact pure red and pure white pixels, so anti-aliased edges match neither.
        // More than 50 of each shows the red outline around the glyph and the white fill on top of
        // it.
        int white = 0, red = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int c = bitmap.getPixel(x, y);
                if (c == Color.WHITE) white++;
                if (c == Color.RED) red++;
            }
        }
        assertTrue("outline shows around the fill: " + red, red > 50);
        assertTrue("fill shows over the outline: " + white, white > 50);
        // After drawing, the text color must be white again, so the outline pass does not leave
        // its color on the view.
        assertEquals(Color.WHITE, view.getCurrentTextColor());
    }

    @Test
    public void navigatorKeepsEachSectionOnceAndFallsBackToMaps() throws Exception {
        MainActivity m = main();
        addons.AddonsPresenter navigator = m.navigator;
        // Adding a tag that is already present moves it to the end, so these four additions leave
        // Settings, Addons, Maps.
        for (String tag : new String[] {"AddonsFragment", "SettingsFragment", "AddonsFragment", "MapsFragment"}) {
            navigator.addSelection(tag);
        }
        assertEquals(List.of("SettingsFragment", "AddonsFragment", "MapsFragment"), navigator.selectedTags);
        m.btnSettings.performClick();
        // An unknown title sends the screen back to maps, and getTitle gives the maps title for
        // the same unknown tag.
        m.showTitle("Unknown");
        section(m, 0, R.string.title_maps, R.id.fragment_maps_recycler_view);
        assertEquals(m.getString(R.string.title_maps), navigator.getTitle("Unknown"));
    }

    @Test
    public void pagingEndsAfterTheLastPage() throws Exception {
        MainActivity m = main();
        List<Integer> offsets = new ArrayList<>();
        // The subclass records getItemCount at each loadNextPage call, so the test sees which
        // offsets were requested.
        MapsFragment maps = new MapsFragment() {
            @Override
            public void loadNextPage() {
                offsets.add(getItemCount());
                super.loadNextPage();
            }
        };
        m.fragmentManager.beginTransaction().replace(R.id.fragments_container, maps, "counted").commit();
        RecyclerView rv = m.findViewById(R.id.fragment_maps_recycler_view);
        // Three rounds expect 20, 22 and 22 rows. The first page loads at offset 0, the first
        // scroll loads at 20, and scrolls once all 22 rows are shown must request nothing.
        for (int pages = 1; pages <= 3; pages++) {
            int shown = Math.min(20 * pages, 22);
            Run.until(() -> views(rv, R.id.item_title).size() == shown);
            rv.scrollBy(0, 100000);
            idle(100);
        }
        assertEquals(List.of(0, 20), offsets);
    }

    /**
     * Idles 300 ms for the switch to settle, then checks the title and that the container holds
     * one child with the section's view. Only the chosen tab may be scaled to 1.08, with a white
     * card and a selected icon; the others stay at 1 with the primary color.
     */
    private static void section(MainActivity m, int chosen, int title, int view) {
        idle(300);
        assertEquals(m.getString(title), m.titleView.getText().toString());
        ViewGroup container = m.findViewById(R.id.fragments_container);
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(view));
        View[] buttons = {m.btnMaps, m.btnAddons, m.btnSettings};
        View[] cards = {m.btnMapsCard, m.btnAddonsCard, m.btnSettingsCard};
        View[] icons = {m.iconMaps, m.iconAddons, m.iconSettings};
        for (int i = 0; i < 3; i++) {
            float scale = i == chosen ? 1.08f : 1f;
            assertEquals(scale, buttons[i].getScaleX(), 1e-3);
            assertEquals(scale, buttons[i].getScaleY(), 1e-3);
            assertEquals(m.getColor(i == chosen ? R.color.colorWhite : R.color.colorPrimary),
                    ((GradientDrawable) cards[i].getBackground()).getColor().getDefaultColor());
            assertEquals(i == chosen, icons[i].isSelected());
        }
    }

    /**
     * Advances the paused main looper by simulated time, running posted and delayed tasks that
     * fall due within it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Pops the next intent the application was asked to start, or null if none.
     */
    private static Intent next() {
        return shadowOf(Run.app()).getNextStartedActivity();
    }

    /**
     * Scrolling near the end shows the footer until the second page arrives; then the rows follow
     * the database's order, and tapping the last one gives the screen it opens.
     */
    private static Intent secondPageThenOpenLast(View rv, List<String> titles) {
        ((RecyclerView) rv).scrollBy(0, 100000);
        // Checked right after the scroll, before any idling, while the second page is still
        // loading.
        assertEquals(View.VISIBLE, footer(rv).getVisibility());
        Run.until(() -> views(rv, R.id.item_title).size() == 22);
        assertEquals(View.GONE, footer(rv).getVisibility());
        List<View> shown = views(rv, R.id.item_title);
        // All 22 titles must appear in repository order, so the second page is appended after the
        // first without reordering.
        for (int i = 0; i < 22; i++) {
            assertEquals(titles.get(i), ((TextView) shown.get(i)).getText().toString());
        }
        views(rv, R.id.item_container).get(21).performClick();
        return next();
    }

    /**
     * Takes the last view with the item_container id, which these checks treat as the footer row
     * below the list.
     */
    private static View footer(View rv) {
        List<View> containers = views(rv, R.id.item_container);
        return containers.get(containers.size() - 1);
    }

    /**
     * Depth-first pre-order search, so results follow layout order; only the current children are
     * visited.
     */
    private static List<View> views(View view, int id) {
        List<View> out = new ArrayList<>();
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i), id));
        }
        return out;
    }
}
