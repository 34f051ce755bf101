package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** One thread, so the tasks given to it run one after another, in order. */
    public static ExecutorService newExecutor(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, name);
            // A daemon thread does not keep the JVM alive.
            thread.setDaemon(true);
            return thread;
        });
    }

    public static void runInThread(String name, Runnable task) {
        // Each call starts a new thread, so tasks given here run in no set order.
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        thread.start();
    }
}
