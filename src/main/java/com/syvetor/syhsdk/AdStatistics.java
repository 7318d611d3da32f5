/*
 * Passes statistics events from the ad core on to the app's statistics provider in ComponentHub,
 * but only when the event key is in EVENTS; any other key is dropped without notice.
 */
package com.syvetor.syhsdk;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentHub;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * Arrays.asList returns a fixed-size list, so the allowed keys can only be changed here, not
     * at runtime.
     */
    private static final List<String> EVENTS = Arrays.asList(
    );


    @Override
    public void execUpload(Context context, String statisticKey, JSONObject params) {
        if (EVENTS.contains(statisticKey)) {
            ComponentHub.INSTANCE.getProvider().getStatistics().upload(statisticKey, params);
        }
    }
}
