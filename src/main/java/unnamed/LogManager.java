/*
 * Keeps one process-wide list of adapters and passes each line to every adapter whose isLoggable
 * accepts it, in the order the adapters were added.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each log line to the adapters that take it. */
public final class LogManager {
    /**
     * Copy-on-write lets addAdapter run while log is iterating, because each loop walks a
     * snapshot. An adapter added twice logs each line twice.
     */
    private static final List<LogInterceptor> ADAPTERS = new CopyOnWriteArrayList<>();

    private LogManager() {
    }

    public static void addAdapter(LogInterceptor adapter) {
        ADAPTERS.add(adapter);
    }

    public static void log(int priority, String tag, String message) {
        for (LogInterceptor adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }
}
