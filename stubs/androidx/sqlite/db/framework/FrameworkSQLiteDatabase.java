// Stands in for the SQLite support library's framework database: wraps an android SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {

    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cursor query(String sql, Object[] args) {
        return delegate.rawQueryWithFactory((db, driver, table, query) -> {
            for (int i = 0; args != null && i < args.length; i++) {
                if (args[i] == null) {
                    query.bindNull(i + 1);
                } else if (args[i] instanceof Long) {
                    query.bindLong(i + 1, (Long) args[i]);
                } else {
                    // Any other type, Integer and Double too, is bound as text here; the library
                    // binds numbers and booleans by type, byte arrays as blobs, and rejects
                    // others.
                    query.bindString(i + 1, args[i].toString());
                }
            }
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }
}
