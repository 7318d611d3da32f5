/*
 * Gives one shared entry point for fetching and storing ValidCache entries. Lookups go through
 * ValidCacheLoader.load, while adds and removes go to the ValidCacheRegistry singleton, so the
 * manager keeps no results of its own between calls.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.cache.ValidCache;
import com.telmeno.core.adcore.ad.loader.ValidCacheLoader;
import com.telmeno.core.adcore.ad.loader.ValidCacheRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个管理器关注的是ValidCache拿和存
 */
public class ValidCacheManager {

    private final List<CacheEntry<ValidCache>> validCaches = new ArrayList<>();

    /**
     * Reading SingletonHolder.INSTANCE first initializes the holder class, which creates the
     * single instance on first use.
     */
    public static ValidCacheManager getInstance() {
        long start = System.currentTimeMillis();
        ValidCacheManager result = SingletonHolder.INSTANCE;
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908860L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Lookup is by cache key together with ad type, and the list comes straight from
     * ValidCacheLoader.
     */
    public List<ValidCache> getValidCaches(String adCacheKey, int adtype) {
        long start = System.currentTimeMillis();
        List<ValidCache> validCaches = ValidCacheLoader.load(adCacheKey, adtype);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908861L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return validCaches;
    }

    /**
     * The entry goes into the shared registry, so it is visible to any code using
     * ValidCacheRegistry.
     */
    public void addCache(CacheEntry<ValidCache> cache) {
        long start = System.currentTimeMillis();
        ValidCacheRegistry.getInstance().add(cache);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908861L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns whatever the registry reports for the removal.
     */
    public boolean removeCache(CacheEntry<ValidCache> cache) {
        long start = System.currentTimeMillis();
        boolean removed = ValidCacheRegistry.getInstance().remove(cache);
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908861L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return removed;
    }

    /**
     * JVM class initialization runs once and is thread-safe, so INSTANCE is created exactly once
     * without explicit locking.
     */
    private static final class SingletonHolder {
        private static final ValidCacheManager INSTANCE = new ValidCacheManager();
    }
}
