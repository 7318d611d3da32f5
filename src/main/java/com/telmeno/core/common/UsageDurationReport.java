package com.telmeno.core.common;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/** Reports one stretch of use of the tracked screen: its length and the day's count of visits. */
public class UsageDurationReport implements Runnable {
    private final long duration;
    private final int dailyCount;

    public UsageDurationReport(long duration, int dailyCount) {
        this.duration = duration;
        this.dailyCount = dailyCount;
    }

    @Override
    public void run() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("duration", duration);
            properties.put("dailyCount", dailyCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        com.telmeno.core.adcore.core.AdSdk.report(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
    }
}
