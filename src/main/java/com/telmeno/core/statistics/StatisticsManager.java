package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import unnamed.AdStatisticsReporter;

/** The ad core's error statistics: an error of an ad (its position, source and ad id) goes out as the ad error event. */
public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void reportAdError(int code, String adPosId, String sourceId, String placementId, String message) {
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setAdPosId(adPosId);
        bean.setSourceId(sourceId);
        bean.setPlacementId(placementId);
        AdStatisticsReporter.reportAdError(bean, new ErrorInfo(code, message));
    }
}
