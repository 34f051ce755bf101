/*
 * Logs messages by level through android.util.Log and keeps performance records. A caller gets a
 * Perf.Handle from newPerfHandle and passes it to perfRecord to start and stop named timers or add
 * to counters. Recording the handle then logs every result and clears them. perfStart only logs a
 * debug line and touches no handle.
 */
package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The discovery code's log: android.util.Log by level, plus performance records (timers and
 * counters kept in a Perf.Handle and logged when the handle is recorded).
 */
public final class Log {
    private Log() {
    }

    public static final class Perf {
        public enum Phase {
            START
        }

        public enum Op {
            START_TIMER,
            STOP_TIMER,
            REMOVE_TIMER,
            COUNTER,
            RECORD
        }

        /** Timers started (name to start time in ms) and results measured, until recorded. */
        public static final class Handle {
            /**
             * Timers still running; a name leaves when stopped or removed, and RECORD keeps
             * running ones.
             */
            private final Map<String, Long> timers = new LinkedHashMap<>();
            /**
             * Stopped timers' durations and counter totals share this map, so a timer and a
             * counter with the same name overwrite or add to one entry; insertion order is kept
             * for the log.
             */
            private final Map<String, Long> results = new LinkedHashMap<>();
        }
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    /**
     * Logged at info level, the same as info.
     */
    public static void notice(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void warn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    public static void warning(String tag, String message) {
        warn(tag, message);
    }

    public static void error(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }

    public static void perfStart(String tag, String name, String description, Perf.Phase phase) {
        debug(tag, "perf " + phase + " " + name + " (" + description + ")");
    }

    public static Perf.Handle newPerfHandle() {
        return new Perf.Handle();
    }

    public static void perfRecord(Perf.Handle handle, String name, Perf.Op op, long value) {
        // Taken before the lock, so time spent waiting for it is not counted; START_TIMER at 1000
        // then STOP_TIMER at 1250 stores 250 under the name.
        long now = System.currentTimeMillis();
        synchronized (handle) {
            switch (op) {
                case START_TIMER:
                    handle.timers.put(name, now);
                    break;
                case STOP_TIMER:
                    Long start = handle.timers.remove(name);
                    // Stopping a name never started, or already stopped, does nothing.
                    if (start != null) {
                        handle.results.put(name, now - start);
                    }
                    break;
                case REMOVE_TIMER:
                    handle.timers.remove(name);
                    break;
                case COUNTER:
                    // value is used only here: COUNTER 3 then COUNTER 4 leaves 7.
                    handle.results.merge(name, value, Long::sum);
                    break;
                case RECORD:
                    for (Map.Entry<String, Long> result : handle.results.entrySet()) {
                        debug("Perf", result.getKey() + "=" + result.getValue());
                    }
                    handle.results.clear();
                    break;
            }
        }
    }
}
