// Stands in for the SQLite support library's framework database: wraps an android SQLiteDatabase.
package a.t.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class a_2 implements a.t.a.b_2 {

    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase b) {
        this.b = b;
    }

    @Override
    public Cursor query(String sql, Object[] args) {
        return b.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else if (args[i] instanceof Long) {
                    query.bindLong(i + 1, (Long) args[i]);
                } else {
                    query.bindString(i + 1, args[i].toString());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    @Override
    public a.t.a.f_2 compileStatement(String sql) {
        return new a.t.a.f_2(b.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        b.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        b.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        b.endTransaction();
    }
}
