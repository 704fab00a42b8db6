// Stands in for the SQLite support library's framework open helper factory.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class FrameworkSQLiteOpenHelperFactory {

    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    /** Hands SQLiteOpenHelper's create, upgrade and open to the configured callback. */
    static class Helper extends SQLiteOpenHelper implements SupportSQLiteOpenHelper {

        final Callback callback;

        Helper(Configuration configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(new FrameworkSQLiteDatabase(db));
        }

        @Override
        public SupportSQLiteDatabase getDatabase() {
            // A new wrapper on every call here; the library reuses one wrapper for the same
            // SQLiteDatabase.
            return new FrameworkSQLiteDatabase(getWritableDatabase());
        }
    }
}
