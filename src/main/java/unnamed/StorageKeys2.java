/*
 * Holds three string keys, each made by StringDecoder.decode when the class is initialised; two
 * are public and one is private.
 */
package unnamed;

public class StorageKeys2 {
    public static final String KEY_PRIMARY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String KEY_SECONDARY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String DEFAULT_KEY = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
}
