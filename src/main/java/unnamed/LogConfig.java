/*
 * Holds the layout settings for log lines as final fields and builds them through Builder, whose
 * setters each store one value and return the builder so calls chain before build().
 * LogInterceptor reads showThread to put the current thread's name in front of a line, and uses
 * tag when a line comes with a null or empty tag of its own.
 */
package unnamed;

/** How log lines are laid out: thread name shown, stack lines shown and skipped, and the tag. */
public final class LogConfig {
    public final boolean showThread;
    public final int count;
    public final int offset;
    public final String tag;

    /**
     * Copies each value, so setter calls made on the builder afterwards leave this config
     * unchanged.
     */
    private LogConfig(Builder builder) {
        showThread = builder.showThread;
        count = builder.count;
        offset = builder.offset;
        tag = builder.tag;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean showThread = true;
        private int count = 2;
        private int offset;
        private String tag = "";

        public Builder setShowThread(boolean showThread) {
            this.showThread = showThread;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public LogConfig build() {
            return new LogConfig(this);
        }
    }
}
