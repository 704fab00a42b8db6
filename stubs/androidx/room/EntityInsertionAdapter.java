// Stands in for Room's EntityInsertionAdapter: compiles its insert once and runs it for each entity.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter {

    public final RoomDatabase database;

    public EntityInsertionAdapter(RoomDatabase database) {
        this.database = database;
    }

    /** Binds the entity's values to the statement. */
    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    /** The insert SQL. */
    public abstract String createQuery();

    public final void insert(Iterable<?> entities) {
        // A new statement is compiled on every call; the library reuses one held statement.
        SupportSQLiteStatement statement = database.compileStatement(createQuery());
        try {
            for (Object entity : entities) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            statement.statement.close();
        }
    }
}
