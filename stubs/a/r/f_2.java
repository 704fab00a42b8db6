// Stands in for Room's RoomSQLiteQuery: SQL with its bound arguments.
package a.r;

public final class f_2 {

    public final String sql;

    public Object[] args;

    private f_2(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static f_2 a(String sql, int argCount) {
        return new f_2(sql, argCount);
    }

    /** Binds a long to the 1-based index. */
    public void a(int index, long value) {
        args[index - 1] = value;
    }

    /** Releases the query: forgets the bound arguments. */
    public void b() {
        args = new Object[args.length];
    }
}
