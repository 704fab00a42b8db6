// Stand-in for the architecture library's task executor: d runs background (database) work.
package a.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class a_2 {

    public static final Executor d = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "io");
        thread.setDaemon(true);
        return thread;
    });
}
