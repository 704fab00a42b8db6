// Stands in for Room's RoomSQLiteQuery: SQL with its bound arguments.
package androidx.room;

public final class RoomSQLiteQuery {

    public final String sql;

    public Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    /**
     * Always new here; Room's acquire reuses pooled queries.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    /** Binds a long to the 1-based index. */
    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    /** Releases the query: forgets the bound arguments. */
    public void release() {
        args = new Object[args.length];
    }
}
