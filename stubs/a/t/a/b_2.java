// Stands in for the SQLite support library's database interface.
package a.t.a;

import android.database.Cursor;

public interface b_2 {

    /** Runs the query with its arguments bound by type (Long, String or null), 1-based in order. */
    Cursor query(String sql, Object[] args);

    f_2 compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
