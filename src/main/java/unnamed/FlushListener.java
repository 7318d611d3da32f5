package unnamed;

/** Told that cached statistics wait to be sent; {@code onFlush} is the name the cache worker calls it by. */
public interface FlushListener {
    void scheduleFlush(int reason);

    default void onFlush(int reason) {
        scheduleFlush(reason);
    }
}
