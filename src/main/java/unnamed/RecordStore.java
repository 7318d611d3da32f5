package unnamed;

/** The record that the home screen consumes once: how many it holds. */
public final class RecordStore {
    private static RecordStore current;

    public int count;

    public static RecordStore current() {
        return current;
    }

    public static void clear() {
        current = null;
    }
}
