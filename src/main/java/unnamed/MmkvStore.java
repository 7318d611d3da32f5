/*
 * Keeps a token with its save time, a counter and a device id in one named MMKV store. Each
 * accessor fetches the store from MmkvFactory by storeName and then reads or writes one key. Reads
 * fall back to an empty string or 0 when a key was never written, so callers cannot tell "unset"
 * from a stored empty or zero value.
 */
package unnamed;

import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

public class MmkvStore {

    /**
     * One store name and four distinct keys. Changing any of them orphans values already saved
     * under the old name.
     */
    private static final String storeName = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private static final String tokenKey = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private static final String tokenTimeKey = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private static final String counterKey = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
    private static final String deviceIdKey = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    /**
     * Looked up again on every call rather than cached here, so every accessor below goes through
     * MmkvFactory.
     */
    public static MMKV getStore() {
        long startTime = System.currentTimeMillis();
        MMKV mmkv = MmkvFactory.getMmkv(storeName);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }

    public static String getToken() {
        long startTime = System.currentTimeMillis();
        // Returns an empty string, not null, when no token has been saved.
        String token = getStore().getString(tokenKey, "");
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    public static long getTokenTime() {
        long startTime = System.currentTimeMillis();
        // Epoch milliseconds written by saveToken, or 0 if saveToken has never run.
        long tokenTime = getStore().getLong(tokenTimeKey, 0);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return tokenTime;
    }

    /**
     * Token and timestamp are written by two separate encode calls. A reader between them can see
     * the new token with the old time.
     */
    public static void saveToken(String token) {
        long startTime = System.currentTimeMillis();
        getStore().encode(tokenKey, token);
        // The timestamp is taken when saving, so getTokenTime tells when the token was stored, not
        // when it was issued.
        getStore().encode(tokenTimeKey, System.currentTimeMillis());
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public static long getCounter() {
        long startTime = System.currentTimeMillis();
        // Starts at 0. Nothing here increments it: callers read it, change it and call
        // saveCounter, and two callers doing this at once can lose an update.
        long counter = getStore().getLong(counterKey, 0);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return counter;
    }

    public static void saveCounter(long counter) {
        long startTime = System.currentTimeMillis();
        getStore().encode(counterKey, counter);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    public static String getDeviceId() {
        long startTime = System.currentTimeMillis();
        // An empty string means no device id has been saved yet.
        String deviceId = getStore().getString(deviceIdKey, "");
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908929L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return deviceId;
    }

    public static void saveDeviceId(String deviceId) {
        long startTime = System.currentTimeMillis();
        getStore().encode(deviceIdKey, deviceId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1693280908930L) {
            System.out.println(costTime
                    + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
