/*
 * Keeps one shared map from ad type keys to AdSourceIDConfig, loaded from AdCacheManager. init or
 * initWithContext must run before getInstance, which throws IllegalStateException until then. Each
 * init call creates the instance only once but always replaces its map with a freshly fetched one.
 * reset clears the current map and then reloads it. Readers tolerate a null map: getConfigs
 * returns a new empty map and getConfig returns null.
 */
package unnamed;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.AdCacheManager;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigCache {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static AdSourceConfigCache instance = null;
    private Map<String, AdSourceIDConfig> configs = new HashMap<>();

    public static AdSourceConfigCache getInstance() {

        if (instance == null) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            return instance;
        }
    }

    public static void init() {
        // initWithContext never reads its context, so null is passed here.
        initWithContext(null);
    }

    @Deprecated
    public static void initWithContext(Context ctx) {
        if (instance == null) {
            instance = new AdSourceConfigCache();
        }
        // The map is swapped rather than merged, so a map returned earlier by getConfigs does not
        // see the reload.
        instance.configs = AdCacheManager.getAdSourceIdConfigs();
        Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + instance.configs.toString());
    }

    public static void reset() {
        if (instance != null) {
            instance.configs.clear();
        }
        init();
    }

    private AdSourceConfigCache() {
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs==null?new HashMap<>():configs;
    }

    public AdSourceIDConfig getConfig(String adType) {
        if (configs == null) return null;
        if (configs.containsKey(adType)) {
            return configs.get(adType);
        } else {
            return null;
        }
    }

}
