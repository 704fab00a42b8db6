// Stands in for Room's DatabaseConfiguration: the context, name and helper factory a database is built with.
package a.r;

import android.content.Context;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

public class a_2 {

    public final a.t.a.g.c_2 a;

    public final Context b;

    public final String c;

    public a_2(Context context, String name, a.t.a.g.c_2 factory, d_2.c_2 migrations, List<Object> callbacks,
               boolean allowMainThreadQueries, d_2.b_2 journalMode, Executor queryExecutor,
               boolean requireMigration, Set<Integer> migrationNotRequiredFrom) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
