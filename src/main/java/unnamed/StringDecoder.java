package unnamed;

/** Stand-in for the hidden-string decoder under this name: decodes nothing (see {@link com.syvetor.vipgift.StringDecoder}). */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, byte[] key) {
        return com.syvetor.vipgift.StringDecoder.decode(data, key);
    }
}
