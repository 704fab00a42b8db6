// Stands in for Room's RoomDatabase: opens the database through its helper and runs queries and transactions on it.
package a.r;

import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;

public abstract class d_2 {

    public a.t.a.c_2 helper;

    public a.r.c_2 tracker;

    /** Builds the helper and tracker and opens the database: the first open creates it, every open checks it. */
    public void b(a_2 configuration) {
        helper = a(configuration);
        tracker = c();
        helper.getDatabase();
    }

    public abstract a.t.a.c_2 a(a_2 configuration);

    public abstract a.r.c_2 c();

    public Cursor a(f_2 query) {
        return helper.getDatabase().query(query.sql, query.args);
    }

    public a.t.a.f_2 compileStatement(String sql) {
        return helper.getDatabase().compileStatement(sql);
    }

    public void b() {
        helper.getDatabase().beginTransaction();
    }

    public void j() {
        helper.getDatabase().setTransactionSuccessful();
    }

    public void d() {
        helper.getDatabase().endTransaction();
    }

    /** Journal mode; AUTOMATIC resolves to write-ahead logging unless the device is low on memory. */
    public enum b_2 {
        AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING;

        public b_2 a(Context context) {
            if (this != AUTOMATIC) {
                return this;
            }
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            return manager != null && !manager.isLowRamDevice() ? WRITE_AHEAD_LOGGING : TRUNCATE;
        }
    }

    /** The migrations container; this schema has a single version, so it holds none. */
    public static class c_2 {
    }
}
