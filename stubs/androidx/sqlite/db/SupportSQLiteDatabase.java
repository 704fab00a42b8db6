// Stands in for the SQLite support library's database interface.
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {

    /** Runs the query with its arguments bound by type (Long, String or null), 1-based in order. */
    Cursor query(String sql, Object[] args);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void execSQL(String sql);
}
