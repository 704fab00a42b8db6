// Stands in for Room's InvalidationTracker: the database and the tables it watches.
package androidx.room;

public class InvalidationTracker {

    public final RoomDatabase database;

    public final String[] tables;

    public InvalidationTracker(RoomDatabase database, String... tables) {
        this.database = database;
        this.tables = tables;
    }
}
