package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/** The host app's own statistics, which the ad core hands some of its events to. */
public interface IThirdPartyStatistics {
    void execUpload(Context context, String statisticKey, JSONObject params);
}
