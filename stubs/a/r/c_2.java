// Stands in for Room's InvalidationTracker: the database and the tables it watches.
package a.r;

public class c_2 {

    public final d_2 database;

    public final String[] tables;

    public c_2(d_2 database, String... tables) {
        this.database = database;
        this.tables = tables;
    }
}
