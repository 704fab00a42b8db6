// Stands in for Room's open helper callback: creates, drops and validates the schema and checks its identity hash.
package a.r;

import android.database.Cursor;

public class e_2 extends a.t.a.c_2.Callback {

    public final a_2 delegate;

    public final String identityHash;

    public final String legacyHash;

    public e_2(a.r.a_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(a.t.a.b_2 db) {
        delegate.a(db);
    }

    /** No migrations exist: an older schema is dropped and created anew. */
    @Override
    public void onUpgrade(a.t.a.b_2 db, int oldVersion, int newVersion) {
        delegate.b(db);
        delegate.a(db);
    }

    @Override
    public void onOpen(a.t.a.b_2 db) {
        String hash = null;
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            if (cursor.moveToFirst()) {
                hash = cursor.getString(0);
            }
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("The database's schema cannot be trusted: its identity hash " + hash
                    + " is not the expected " + identityHash + ". Was the schema changed without raising the version?");
        }
        delegate.c(db);
    }

    /** The schema of one version: a creates the tables, b drops them, c throws if they differ from the expected ones. */
    public abstract static class a_2 {

        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        public abstract void a(a.t.a.b_2 db);

        public abstract void b(a.t.a.b_2 db);

        public abstract void c(a.t.a.b_2 db);
    }
}
