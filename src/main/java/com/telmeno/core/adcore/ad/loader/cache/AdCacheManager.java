/*
 * Gathers the registered sources into a map keyed by source type, each source standing as its own
 * id config.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdSourceManager;

import java.util.HashMap;
import java.util.Map;

/** The id configs of the registered ad sources, by source name. */
public final class AdCacheManager {
    private AdCacheManager() {
    }

    /**
     * Builds a new map on each call, so changes to it do not reach the source manager.
     */
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        for (AdSource source : AdSourceManager.getInstance().getSources()) {
            // putIfAbsent keeps the first source of a type and drops any later duplicate.
            configs.putIfAbsent(source.getSourceType(), source);
        }
        return configs;
    }
}
