package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.model.entity.MapItem;
import app.sources.SourcesRepository;
import app.sources.addon.Addon;
import app.util.AppUtil;

import com.weltatra.feretoplan.cekopafik.database.SourcesDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Run;

/** The database App.onCreate builds, used through SourcesRepository as the screens use it. */
@RunWith(RobolectricTestRunner.class)
public class SourcesDatabaseTest {

    /**
     * The repository comes from the running app, so it works on the same database file that open()
     * reads directly.
     */
    private final SourcesRepository repo = AppUtil.getRepository(Run.app());

    @Test
    public void startCreatesTablesAndIdentityHash() {
        // Android's and SQLite's own bookkeeping tables are left out, so only Room's master table
        // and the two data tables remain, joined by commas in name order.
        assertEquals("room_master_table,table_addons,table_maps", sql("SELECT group_concat(name) FROM (SELECT name"
                + " FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence') ORDER BY name)"));
        assertEquals("f548331b6f75730e353cf128e6747da1", sql("SELECT identity_hash FROM room_master_table WHERE id = 42"));
    }

    @Test
    public void saveWritesWholeListAndCallsBackOnMainThread() {
        // An id of 0 takes the next free id and any other id is kept, so this save stores rows 1
        // and 7.
        saveMaps(Arrays.asList(map(0, "a", list("x")), map(7, "b", null)));
        // Saving id 7 again replaces row 7, and the new id-0 row gets 8, one past the highest id,
        // not 2.
        saveMaps(Arrays.asList(map(7, "c", list("y", "z")), map(0, "d", null)));
        // Two id-0 add-ons become rows 1 and 2, because each table numbers its rows on its own.
        saveAddons(Arrays.asList(addon(0, "a", list("x")), addon(0, "b", null)));
        assertEquals("1 a [\"x\"];7 c [\"y\",\"z\"];8 d -", rows("table_maps"));
        assertEquals("1 a [\"x\"];2 b -", rows("table_addons"));
        // a failing item rolls the whole list back and never calls back (the task's thread prints the
        // ClassCastException); the next task runs after it
        @SuppressWarnings("unchecked")
        List<MapItem> bad = (List<MapItem>) (List<?>) Arrays.asList(map(0, "e", null), "not a map");
        repo.processSources(bad, () -> { throw new AssertionError("called back"); });
        // The load runs after the failed save, so its count of 3 shows that item e was not kept.
        assertEquals(3, this.<List<MapItem>>get(c -> repo.loadSourcesList(c::accept)).size());
        assertEquals("1 a [\"x\"];7 c [\"y\",\"z\"];8 d -", rows("table_maps"));
    }

    @Test
    public void loadListsGiveEveryRowWithAllFields() {
        List<MapItem> maps = Arrays.asList(map(3, "a", list("p", "q")), map(5, "b", list("r")));
        List<Addon> addons = Arrays.asList(addon(4, "a", list("p")), addon(6, "b", list("q", "r")));
        saveMaps(maps);
        saveAddons(addons);
        // Ids are chosen here and every text field differs per item, so comparing the fields one
        // by one catches a column read into the wrong field.
        assertEquals(mapFields(maps), mapFields(get(c -> repo.loadSourcesList(c::accept))));
        assertEquals(addonFields(addons), addonFields(get(c -> repo.loadAddonList(c::accept))));
    }

    @Test
    public void pagesOfTwentyFromOffsetUntilPastTheEnd() {
        saveMaps(maps(22));
        saveAddons(addons(22));
        // With 22 rows, offsets 0, 20 and 40 give pages of 20, 2 and 0 entries; the last page
        // shows that reading past the end returns an empty list.
        for (int offset : new int[] {0, 20, 40}) {
            List<String> maps = new ArrayList<>(), addons = new ArrayList<>();
            // Row i has id i+1 and title m<i> or a<i>, because ids start at 1 in save order.
            for (int i = offset; i < Math.min(offset + 20, 22); i++) {
                maps.add((i + 1) + " m" + i);
                addons.add((i + 1) + " a" + i);
            }
            assertEquals(maps, this.<List<MapItem>>get(c -> repo.loadSources(20, offset, c::accept)).stream()
                    .map(m -> m.id + " " + m.title).collect(Collectors.toList()));
            assertEquals(addons, this.<List<Addon>>get(c -> repo.loadAddons(20, offset, c::accept)).stream()
                    .map(a -> a.id + " " + a.title).collect(Collectors.toList()));
        }
    }

    @Test
    public void shuffleGivesDistinctRowsAtMostTen() {
        int saved = 0;
        for (int n : new int[] {0, 5, 12}) {
            // Only the rows missing since the last round are added, so the tables hold exactly n
            // rows: 0, then 5, then 12.
            saveMaps(maps(n - saved));
            saveAddons(addons(n - saved));
            saved = n;
            // At most ten rows come back, so 0, 5 and 10 are expected.
            int size = Math.min(n, 10);
            List<MapItem> maps = get(c -> repo.shuffleSources(c::accept));
            List<Addon> addons = get(c -> repo.shuffleAddons(c::accept));
            HashSet<Long> mapIds = new HashSet<>(), addonIds = new HashSet<>();
            maps.forEach(m -> mapIds.add(m.id));
            addons.forEach(a -> addonIds.add(a.id));
            assertEquals(size, maps.size());
            assertEquals(size, mapIds.size());
            assertEquals(size, addonIds.size());
            assertEquals(size, addons.size());
            // Every id must lie between 1 and n, the only ids the saves so far have assigned.
            assertTrue(mapIds.stream().allMatch(id -> id >= 1 && id <= n));
            assertTrue(addonIds.stream().allMatch(id -> id >= 1 && id <= n));
        }
    }

    @Test
    public void previewListRoundTripKeepsNullAndEmpty() {
        saveMaps(Arrays.asList(map(1, "a", null), map(2, "b", list()), map(3, "c", list("p", "q"))));
        saveAddons(Arrays.asList(addon(1, "a", null), addon(2, "b", list()), addon(3, "c", list("p", "q"))));
        // A null preview is stored as SQL NULL, shown here as -, while an empty list is stored as
        // [], so the two stay apart.
        assertEquals("1 a -;2 b [];3 c [\"p\",\"q\"]", rows("table_maps"));
        assertEquals("1 a -;2 b [];3 c [\"p\",\"q\"]", rows("table_addons"));
        List<MapItem> maps = get(c -> repo.loadSourcesList(c::accept));
        List<Addon> addons = get(c -> repo.loadAddonList(c::accept));
        // Reading back gives null for the NULL row and an empty list for the [] row.
        assertEquals("[null, [], [p, q]]", maps.stream().map(m -> m.preview).collect(Collectors.toList()).toString());
        assertEquals("[null, [], [p, q]]", addons.stream().map(a -> a.preview).collect(Collectors.toList()).toString());
    }

    @Test
    public void changedSchemaOrIdentityHashIsRefused() {
        // The file stays open while the hash and the schema are edited, and each build() checks
        // whatever is stored at that moment.
        try (SQLiteDatabase db = open()) {
            db.execSQL("UPDATE room_master_table SET identity_hash = '5e1009f313294ad2cfc92bca37419781'");
            build(); // the legacy hash is accepted
            db.execSQL("UPDATE room_master_table SET identity_hash = 'other'");
            // An unknown hash makes the build throw, and the message names the stored value.
            assertTrue(assertThrows(IllegalStateException.class, this::build).getMessage().contains("hash other"));
            // The current hash is put back, so the next refusal can only come from the extra
            // column on table_maps.
            db.execSQL("UPDATE room_master_table SET identity_hash = 'f548331b6f75730e353cf128e6747da1'");
            db.execSQL("ALTER TABLE table_maps ADD COLUMN extra TEXT");
            assertTrue(assertThrows(IllegalStateException.class, this::build).getMessage()
                    .startsWith("Migration didn't properly handle table_maps"));
        }
    }

    /** Builds a second database on the app's file as App.onCreate does. */
    private void build() {
        // Uses the same file name, no migrations and the IO executor; because build() throws here,
        // the stored hash and tables are checked during init.
        new SourcesDatabase_Impl().init(new DatabaseConfiguration(Run.app(), "database", new FrameworkSQLiteOpenHelperFactory(),
                new RoomDatabase.MigrationContainer(), null, false, RoomDatabase.JournalMode.AUTOMATIC.resolve(Run.app()),
                ArchTaskExecutor.getIOThreadExecutor(), true, null));
    }

    /** Calls a repository method and waits for its result, which must arrive on the main thread. */
    @SuppressWarnings("unchecked")
    private <T> T get(Consumer<Consumer<T>> call) {
        // Slot 0 holds the result and slot 1 a separate done flag, because a save passes null and
        // null can't mark completion; the array lets the lambda write both.
        Object[] result = {null, false};
        call.accept(r -> {
            assertSame(Looper.getMainLooper(), Looper.myLooper());
            result[0] = r;
            result[1] = true;
        });
        Run.until(() -> (boolean) result[1]);
        return (T) result[0];
    }

    private void saveMaps(List<MapItem> maps) {
        get(c -> repo.processSources(maps, () -> c.accept(null)));
    }

    private void saveAddons(List<Addon> addons) {
        get(c -> repo.processAddons(addons, () -> c.accept(null)));
    }

    private static SQLiteDatabase open() {
        return SQLiteDatabase.openDatabase(Run.app().getDatabasePath("database").getPath(), null, 0);
    }

    private static String sql(String query) {
        try (SQLiteDatabase db = open()) {
            // simpleQueryForString returns the first column of the first row, so every query must
            // reduce to one value.
            return db.compileStatement(query).simpleQueryForString();
        }
    }

    /** id, title and the stored preview text (- for NULL) of each row, by id. */
    private static String rows(String table) {
        return sql("SELECT group_concat(_id || ' ' || title || ' ' || ifnull(preview, '-'), ';') FROM (SELECT * FROM "
                + table + " ORDER BY _id)");
    }

    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static MapItem map(long id, String title, ArrayList<String> preview) {
        // Each text field is the title with its own prefix, so a field read back into the wrong
        // place shows up in mapFields.
        return new MapItem(id, "d" + title, "i" + title, preview, "r" + title, title);
    }

    private static Addon addon(long id, String title, ArrayList<String> preview) {
        return new Addon(id, preview, "b" + title, title, "i" + title, "d" + title, "r" + title);
    }

    private static List<MapItem> maps(int n) {
        List<MapItem> maps = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // Id 0 lets the database number the rows, titled m0, m1 and so on in order, each with
            // a one-entry preview.
            maps.add(map(0, "m" + i, list("p" + i)));
        }
        return maps;
    }

    private static List<Addon> addons(int n) {
        List<Addon> addons = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            addons.add(addon(0, "a" + i, list("p" + i)));
        }
        return addons;
    }

    private static List<String> mapFields(List<MapItem> maps) {
        return maps.stream().map(m -> m.id + " " + m.description + " " + m.image + " " + m.preview + " "
                + m.resource + " " + m.title).collect(Collectors.toList());
    }

    private static List<String> addonFields(List<Addon> addons) {
        return addons.stream().map(a -> a.id + " " + a.preview + " " + a.behavior + " " + a.title + " " + a.image
                + " " + a.description + " " + a.resource).collect(Collectors.toList());
    }
}
