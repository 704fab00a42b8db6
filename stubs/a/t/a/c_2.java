// Stands in for the SQLite support library's open helper interface, with its configuration and callback.
package a.t.a;

import android.content.Context;

public interface c_2 {

    /** The writable database, opened (created, upgraded, checked) on first use. */
    a.t.a.b_2 getDatabase();

    class b_2 {

        public final Context context;

        public final String name;

        public final Callback callback;

        public b_2(Context context, String name, Callback callback) {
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

        public abstract void onCreate(a.t.a.b_2 db);

        public abstract void onUpgrade(a.t.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(a.t.a.b_2 db);
    }
}
