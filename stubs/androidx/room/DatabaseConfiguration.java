// Stands in for Room's DatabaseConfiguration: the context, name and helper factory a database is built with.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class DatabaseConfiguration {

    public final FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory;

    public final Context context;

    public final String name;

    public DatabaseConfiguration(Context context, String name, FrameworkSQLiteOpenHelperFactory factory,
               RoomDatabase.MigrationContainer migrations, List<Object> callbacks,
               boolean allowMainThreadQueries, RoomDatabase.JournalMode journalMode, Executor queryExecutor,
               boolean requireMigration, Set<Integer> migrationNotRequiredFrom) {
        // Only the context, name and factory are kept; the library also stores every other
        // argument.
        this.sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
    }
}
