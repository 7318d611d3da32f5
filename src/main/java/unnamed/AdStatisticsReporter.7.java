package unnamed;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.sensorsdata.SensorsDataUtils;

import java.sql.Timestamp;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final Map<String, Object> baseParams = getDeviceInfo2();

    // Lazily created singleton instance.
    private static class InstanceHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    private static void putBeanFields(StatisticsAdBean statAdBean, JSONObject reportJson) {
        long start = System.currentTimeMillis();
        fillPositionInfo(statAdBean, reportJson);
        try {
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getSourceId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getPlacementId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getMediation());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getMediationId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getStgId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getStgName());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getCrowdId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getAdModule());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getAdModuleName());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getStgType());
            long waiting = statAdBean.getStratifyBestWaiting();
            if (waiting != -1L) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        waiting);
            }
            if (!TextUtils.isEmpty(statAdBean.getAderIds())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdFromId())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppPackageName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdAppDeveloperName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdReflectionAbnormalClassName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdvertiser())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdTitle())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdDesc())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdDesc());
            }
            if (statAdBean.getPromotionPrdEcpm() != null) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getPromotionPrdEcpm());
            }
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdEcpm());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdEcpmReveal());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdType());
            String adStyleName = statAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        adStyleName);
            }
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getAdStyle());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getAdMode());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getPriority());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getWeight());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getSessionId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.getReqSessionId());
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    statAdBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(statAdBean.getSourceSessionId())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getSourceSessionId());
            }
            if (!TextUtils.isEmpty(statAdBean.getAdSdkVersionName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdSdkVersionCode());
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdSdkVersionName());
            }
            if (!TextUtils.isEmpty(statAdBean.getFillAdpos())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getFillType());
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getFillAdpos());
            }
            boolean bid = AdLoaderConfig.isBidEnabled();
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.isOpenShare());
            if (bid) {
                Double bidEcpm = AdLoaderConfig.getBidEcpm();
                if (bidEcpm != null) {
                    reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bidEcpm.doubleValue());
                }
            }
            reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.isPredict());
            if (!TextUtils.isEmpty(statAdBean.getPredictEcpm())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statAdBean.getPredictId())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        long roundTripTime = end - start;
        if (roundTripTime > 1693280908791L) {
            System.out.println(roundTripTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositionLimits(StatisticsAdBean bean, PositionConfigBean positionConfig) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            bean.setLimitStg(positionConfig.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }

        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdConfig.isDebug()) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            bean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdConfig.isDebug()) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitPlatform()));
            }
            bean.setLimitPlatform(positionConfig.getLimitPlatform());
        }
        long end = System.currentTimeMillis();
        long roundTripTime = end - start;
        if (roundTripTime > 1693280908791L) {
            System.out.println(roundTripTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void report(String key, JSONObject extraData) {
        long start = System.currentTimeMillis();
        AdStatisticsReporter adStatisticsReporter = getInstance();
        adStatisticsReporter.dispatchEvent(key, extraData);
        long end = System.currentTimeMillis();
        long roundTripTime = end - start;
        if (roundTripTime > 1693280908791L) {
            System.out.println(roundTripTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private JSONObject buildReportJson(String key, JSONObject extraData) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject params = new JSONObject(baseParams);
        String networkName = NetworkTypeHelper.getNetworkName(AdConfig.getContext());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName);
        WxUserLoginResult loginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        String currentCity = loginResult != null ? loginResult.getCurrentCity() : null;
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                currentCity);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Timestamp(System.currentTimeMillis()).toString());
        SensorsDataUtils.mergeJson(extraData, params);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                true);
        if (AdConfig.isDebug()) {
            JSONObject adStaObject = new JSONObject();
            if (key.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adStaObject.put(key, extraData);
            }else {
                adStaObject.put(key, params);
            }
            Logger.logDebug(TAG, JsonUtils.formatJson(adStaObject.toString()));
        }
        long end = System.currentTimeMillis();
        long roundTripTime = end - start;
        if (roundTripTime > 1693280908791L) {
            System.out.println(roundTripTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return params;
    }

}
