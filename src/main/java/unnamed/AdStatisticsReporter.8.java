package unnamed;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsConfigBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAdEvent(AdStatisticsConfigBean statisticsAdBean) {
        long startMills = System.currentTimeMillis();
         JSONObject jsonObject = new JSONObject();
        try {
             jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdId());
             jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
             jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }
    public static void reportAdPosition(AdStatisticsConfigBean statisticsAdBean) {
        long startMills = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEventType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEventResult());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void reportAdConfig(AdStatisticsConfigBean statisticsAdBean) {
        long startMills = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            fillPositionInfo(statisticsAdBean,jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSegment());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStrategyId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCategory());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigList());
            long adWindowTimeMills = statisticsAdBean.getWindowTime();
            // only a positive window time is reported
            if (adWindowTimeMills > 0L) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adWindowTimeMills);
            }

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getFactor());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),statisticsAdBean.getPriority());

            int parallelCount = statisticsAdBean.getParallelCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    parallelCount >= 0 ? Integer.valueOf(parallelCount): StringDecoder.decode(new byte[]{}, new byte[]{}));
            int parralleCount =statisticsAdBean.getLimitCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),parralleCount > 0 ?parralleCount : -1);
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+adWindowTimeMills+StringDecoder.decode(new byte[]{}, new byte[]{})+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+statisticsAdBean.getFactor()+StringDecoder.decode(new byte[]{}, new byte[]{})+ StringDecoder.decode(new byte[]{}, new byte[]{})+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+statisticsAdBean.getPriority()+StringDecoder.decode(new byte[]{}, new byte[]{})+ StringDecoder.decode(new byte[]{}, new byte[]{})+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+parallelCount+StringDecoder.decode(new byte[]{}, new byte[]{})+
                    StringDecoder.decode(new byte[]{}, new byte[]{})+StringDecoder.decode(new byte[]{}, new byte[]{})+parralleCount+StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void reportKeyValue(String k, String v) {
        long startMills = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), k);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), v);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    private static void fillPositionInfo(AdStatisticsConfigBean statisticsAdBean,JSONObject jsonObject) throws JSONException {
        long startMills = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceType());

        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosition());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getModuleId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getModulePosition());
        // without an alternate id the primary id and position are used
        if (TextUtils.isEmpty(statisticsAdBean.getAlternateAdId())) {

            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosition());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAlternateAdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAlternateAdPosition());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceKey());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getExtraJson());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadState());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public void dispatchEvent(String eventName, JSONObject jsonObject) {
        long startMills = System.currentTimeMillis();
        try {
            jsonObject = buildReportJson(eventName, jsonObject);
            StatisticsController.getInstance(AdConfig.getContext()).report(eventName, jsonObject);
        } catch (JSONException e) { /* pass */ }
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
             System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }

    }
    public void dispatchAndUpload(String eventName, JSONObject jsonObject) {
        long startMills = System.currentTimeMillis();
        try {
            jsonObject = buildReportJson(eventName, jsonObject);
            StatisticsController.getInstance(AdConfig.getContext()).report(eventName, jsonObject);
            // two specific events are also sent to the third-party uploader
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdConfig.getContext(), eventName, jsonObject);
            }
        } catch (JSONException e) { /* pass */ }
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    public static void reportCodeMessage(int code, String message) {
        long startMills = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            report(StringDecoder.decode(new byte[]{}, new byte[]{}),jsonObject);
        } catch (JSONException e) { /* pass */ }
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }


}
