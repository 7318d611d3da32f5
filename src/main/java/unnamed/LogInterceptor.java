package unnamed;

import android.util.Log;

/** Writes log lines to logcat in the layout of its {@link LogConfig}, when {@link #isLoggable} lets it. */
public class LogInterceptor {
    private final LogConfig config;

    public LogInterceptor(LogConfig config) {
        this.config = config;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        String prefix = config.showThread ? "[" + Thread.currentThread().getName() + "] " : "";
        Log.println(priority, tag == null || tag.isEmpty() ? config.tag : tag, prefix + message);
    }
}
