// Stand-in for the architecture library's task executor: its IO executor runs background (database) work.
package androidx.arch.core.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ArchTaskExecutor {

    private static final Executor IO_THREAD_EXECUTOR = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "io");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor getIOThreadExecutor() {
        // This is one thread here; the library uses a pool.
        return IO_THREAD_EXECUTOR;
    }
}
