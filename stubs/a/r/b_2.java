// Stands in for Room's EntityInsertionAdapter: compiles its insert once and runs it for each entity.
package a.r;

public abstract class b_2 {

    public final d_2 database;

    public b_2(d_2 database) {
        this.database = database;
    }

    /** Binds the entity's values to the statement. */
    public abstract void a(a.t.a.f_2 statement, Object entity);

    /** The insert SQL. */
    public abstract String b();

    public final void a(Iterable<?> entities) {
        a.t.a.f_2 statement = database.compileStatement(b());
        try {
            for (Object entity : entities) {
                a(statement, entity);
                statement.executeInsert();
            }
        } finally {
            statement.statement.close();
        }
    }
}
