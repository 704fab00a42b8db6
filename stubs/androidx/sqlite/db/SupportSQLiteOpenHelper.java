// Stands in for the SQLite support library's open helper interface, with its configuration and callback.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {

    /** The writable database, opened (created, upgraded, checked) on first use. */
    SupportSQLiteDatabase getDatabase();

    class Configuration {

        public final Context context;

        public final String name;

        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }

    abstract class Callback {

        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Abstract here; the library's onOpen has an empty default body.
         */
        public abstract void onOpen(SupportSQLiteDatabase db);
    }
}
