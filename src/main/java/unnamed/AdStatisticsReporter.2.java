package unnamed;

import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.sensorsdata.JsonObjectUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static final Map<Integer, String> resultMessages = new HashMap<>();

    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();

        static AdStatisticsReporter instance() {
            long start = System.currentTimeMillis();
            AdStatisticsReporter reporter = INSTANCE;
            long end = System.currentTimeMillis();
            if (end - start > 1693280908791L) {
                System.out.println((end - start) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return reporter;
        }
    }

    public static void reportStrategyResult(StatisticsAdBean eventBody, long costTime, long startTime, long endTime) {
        long start = System.currentTimeMillis();
        JSONObject logRecord = new JSONObject();
        try {
            fillPositionInfo(eventBody, logRecord);
            putBidInfo(logRecord, eventBody, true);
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getSourceId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getPlacementId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getStgId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getStgName());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCrowdId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getAdModule());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getAdModuleName());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getStgType());
            int fillCount = eventBody.getFillCount();
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), fillCount);
            // Without a fill there is no ecpm to report
            if (fillCount == 0) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0);
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), 0);
            } else {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getAdEcpm());
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getAdEcpmReveal());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getUnitRequestNum());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getUnitRequestType());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getPriority());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getWeight());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getStratifyBestWaiting());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), costTime);
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), startTime);
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), endTime);
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getSessionId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.isUseLocalStg());
            if (!TextUtils.isEmpty(eventBody.getFetchLocalStgReason())) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getFetchLocalStgReason());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCachePlacementId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCacheSourceId());
            if (eventBody.getCachePlacementEcpm() != -1.0) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCachePlacementEcpm());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCachePlacementPriority());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementId());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCurrentSourceId());
            if (eventBody.getCurrentPlacementEcpm() != -1.0) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementEcpm());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementPriority());
            if (eventBody.getCacheTake() > 0L) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCacheTake());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitType());
            if (!TextUtils.isEmpty(eventBody.getLimitStg())) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitStg());
            }
            if (eventBody.getLimitAdId() != null && eventBody.getLimitAdId().size() > 0) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitAdId());
            }
            if (eventBody.getLimitPlatform() != null && eventBody.getLimitPlatform().size() > 0) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(eventBody.getMSessionId())) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getMSessionId());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getPreloadType());
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.isPredict());
            if (!TextUtils.isEmpty(eventBody.getPredictEcpm())) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(eventBody.getPredictId())) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getPredictId());
            }
            if (eventBody.getCachePrice() != null) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getCachePrice());
            }
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getConfigWtfFillCount());
            if (eventBody.getHasAutoConfig() != null) {
                logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getHasAutoConfig());
            }
            putLimitInfo(logRecord, eventBody);
            putEventData(logRecord, eventBody);
            getInstance().trackEvent(StringDecoder.decrypt(new byte[]{}, new byte[]{}), logRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    private static void putLimitInfo(JSONObject logRecord, StatisticsAdBean eventBody) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(eventBody.getLimitStg()))
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitStg());
        if (eventBody.getLimitAdId() != null && eventBody.getLimitAdId().size() > 0)
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitAdId());
        if (eventBody.getLimitPlatform() != null && eventBody.getLimitPlatform().size() > 0)
            logRecord.put(StringDecoder.decrypt(new byte[]{}, new byte[]{}), eventBody.getLimitPlatform());

        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    // An empty stored message matches any value; otherwise it is a single value or a separated list
    private static boolean containsStgValue(int stgId, String valueOpen) {
        long start = System.currentTimeMillis();
        boolean contains = false;
        if (resultMessages.containsKey(stgId)) {
            String stgMsg = resultMessages.get(stgId);
            if (TextUtils.isEmpty(stgMsg)) {
                long end = System.currentTimeMillis();
                if (end - start > 1693280908791L) {
                    System.out.println((end - start) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
                }
                return true;
            }
            if (stgMsg != null) {
                if (stgMsg.contains((StringDecoder.decrypt(new byte[]{}, new byte[]{})))) {
                    String[] stgs = stgMsg.split(StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                    for (String s : stgs) {
                        if (s.equals(valueOpen)) {
                            contains = true;
                            break;
                        }
                    }
                } else {
                    contains = stgMsg.equals(valueOpen);
                }
            }
        }
        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        }
        return contains;
    }

    private static void putEventData(JSONObject logRecord, StatisticsAdBean eventBody) {
        long start = System.currentTimeMillis();
        if (eventBody.getEventDataJsonObject() != null)
            JsonObjectUtils.merge(eventBody.getEventDataJsonObject(), logRecord);
        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    public static void reportInBackground(StatisticsAdBean eventBody, int stgId, String stgMsg) {
        long start2 = System.currentTimeMillis();
        MainThreadExecutor.postOnWorker(() -> reportSync(eventBody, stgId, stgMsg));
        long end2 = System.currentTimeMillis();
        if (end2 - start2 > 1693280908791L) {
            System.out.println((end2 - start2) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        }
    }

    private static void reportSync(StatisticsAdBean eventBody, int stgId, String stgMsg) {
        long start = System.currentTimeMillis();
        logAdRequest(eventBody, stgId, stgMsg);
        long end = System.currentTimeMillis();
        if (end - start > 1693280908792L) {
            System.out.println((end - start) + (StringDecoder.decrypt(new byte[]{}, new byte[]{})));
        }
    }

}
