// Stands in for the SQLite support library's framework open helper factory.
package a.t.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c_2 {

    public a.t.a.c_2 a(a.t.a.c_2.b_2 configuration) {
        return new Helper(configuration);
    }

    /** Hands SQLiteOpenHelper's create, upgrade and open to the configured callback. */
    static class Helper extends SQLiteOpenHelper implements a.t.a.c_2 {

        final Callback callback;

        Helper(b_2 configuration) {
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(new a_2(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(new a_2(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(new a_2(db));
        }

        @Override
        public a.t.a.b_2 getDatabase() {
            return new a_2(getWritableDatabase());
        }
    }
}
