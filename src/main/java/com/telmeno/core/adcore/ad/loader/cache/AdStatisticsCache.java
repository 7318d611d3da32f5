/*
 * One process-wide map from ad id to its statistics bean; the ConcurrentHashMap lets any thread
 * put and get.
 */
package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The statistics of the ads shown, by ad id. */
public final class AdStatisticsCache {
    private static final AdStatisticsCache INSTANCE = new AdStatisticsCache();
    private final Map<String, StatisticsAdBean> beans = new ConcurrentHashMap<>();

    private AdStatisticsCache() {
    }

    public static AdStatisticsCache getInstance() {
        return INSTANCE;
    }

    public void putStatisticsAdBean(String adId, StatisticsAdBean bean) {
        // A second put for the same id replaces the earlier bean, and ConcurrentHashMap throws
        // NullPointerException on a null key or value.
        beans.put(adId, bean);
    }

    public StatisticsAdBean getStatisticsAdBean(String adId) {
        // A null id returns null without reaching the map, which would throw on it.
        return adId == null ? null : beans.get(adId);
    }
}
