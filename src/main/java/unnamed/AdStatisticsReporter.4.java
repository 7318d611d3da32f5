package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.AdResultBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    /**
     * 广告请求
     */
    public static void reportAdRequest(final StatisticsAdBean adBean) {
        long start = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adLog = new JSONObject();
        try {
            putBeanFields(adBean, adLog);

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime()); // 开始请求时间
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime()); // 结束请求时间
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake()); // 请求用时

            putEventData(adLog, adBean);
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adLog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告请求状态
     */
    public static void reportAdRequestCode(final StatisticsAdBean adBean, final int reqState) {
        long start = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adLog = new JSONObject();
        try {
            putBeanFields(adBean, adLog);
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRequestTake());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reqState);
            putEventData(adLog, adBean);

            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adLog);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告展示
     */
    public static void reportAdShow(final StatisticsAdBean adBean, final String showResult, int ext, String cacheInfo) {
        long start = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adLog = new JSONObject();
        try {
            putBeanFields(adBean, adLog);
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ext);

            if (!TextUtils.isEmpty(cacheInfo)) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cacheInfo);
            }

            if (!TextUtils.isEmpty(showResult)) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showResult);
            }

            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }

            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());

            putEventData(adLog, adBean);
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adLog);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 广告结果
     * @param adBean                广告源
     * @param adResultBean          广告结果
     * @param status                广告状态
     * @param msg                   广告信息
     */
    public static void reportAdResult(final StatisticsAdBean adBean, final AdResultBean adResultBean, final int status, final String msg) {
        long start = System.currentTimeMillis();
        if (adBean == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908791L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject adLog = new JSONObject();
        try {
            putBeanFields(adBean, adLog);

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), status);
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            if (!TextUtils.isEmpty(adBean.getCachePoolStrWhenAdShow())) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePoolStrWhenAdShow());
            }
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionType());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getImpressionOrder());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdImpressionTake());
            if (adBean.getAdPoolCachePlacementEcpm() != -1) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPoolCachePlacementEcpm());
            }

            long impressing = adBean.getAdImpressingTake();
            if (impressing > 0) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressing);
            }

            if (adResultBean != null) {
                if (!TextUtils.isEmpty(adResultBean.getResultMessage())) {
                    adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adResultBean.getResultMessage());
                }
                if (adResultBean.getResultData() != null) {
                    adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adResultBean.getResultData());
                }
            }

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTodayImpTimes());
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTotalImpTimes());
            if (adBean.getIsShowWithView() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }
            if (adBean.getIsSameResource() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsSameResource());
            }

            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIds.isSecureSettingOnAlt(AdConfig.getContext()));
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIds.isSecureSettingOn(AdConfig.getContext()));
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasEthernetOrWifiInterface());

            if (adBean.getCachePrice() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            putEventData(adLog, adBean);
            putBidInfo(adLog, adBean, true);

            if (status == 200) {
                getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adLog);
            } else {
                getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), adLog);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908791L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
