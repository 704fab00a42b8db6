// Stands in for Room's RoomDatabase: opens the database through its helper and runs queries and transactions on it.
package androidx.room;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class RoomDatabase {

    public SupportSQLiteOpenHelper helper;

    public InvalidationTracker tracker;

    /** Builds the helper and tracker and opens the database: the first open creates it, every open checks it. */
    public void init(DatabaseConfiguration configuration) {
        helper = createOpenHelper(configuration);
        tracker = createInvalidationTracker();
        // The library opens lazily on first use; opening here makes schema errors show at init.
        helper.getDatabase();
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    public Cursor query(RoomSQLiteQuery query) {
        // There is no main-thread check here, unlike the library, which throws unless main-thread
        // queries are allowed.
        return helper.getDatabase().query(query.sql, query.args);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        return helper.getDatabase().compileStatement(sql);
    }

    public void beginTransaction() {
        helper.getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        helper.getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        helper.getDatabase().endTransaction();
    }

    /** Journal mode; AUTOMATIC resolves to write-ahead logging unless the device is low on memory. */
    public enum JournalMode {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING;

        public JournalMode resolve(Context context) {
            if (this != AUTOMATIC) {
                return this;
            }
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return manager != null && !manager.isLowRamDevice() ? WRITE_AHEAD_LOGGING : TRUNCATE;
        }
    }

    /** The migrations container; this schema has a single version, so it holds none. */
    public static class MigrationContainer {
    }
}
