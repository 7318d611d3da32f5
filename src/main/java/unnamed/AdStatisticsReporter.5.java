package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计
 */
public class AdStatisticsReporter {

    private static final long TIMING_THRESHOLD = 1693280908791L;

    /**
     * 静态内部类实现
     */
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void reportAdClick(StatisticsAdBean adBean) {
        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            putBeanFields(adBean, obj);

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());
            if (adBean.getIsCilckSame() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            putEventData(obj, adBean);

            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdInstall(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            putBeanFields(adBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            if (adBean.getAdpoolAdposId() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdpoolAdposId());
            }
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdClickTake());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.isInstall());

            putEventData(obj, adBean);

            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdLoad(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        putBeanFields(adBean, obj);
        putEventData(obj, adBean);

        AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdShowStart(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        putBeanFields(adBean, obj);
        putEventData(obj, adBean);

        AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdShowEnd(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        putBeanFields(adBean, obj);
        putEventData(obj, adBean);

        AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdExposure(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        putBeanFields(adBean, obj);
        putEventData(obj, adBean);

        AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdReward(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            putBeanFields(adBean, obj);

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            if (adBean.getIsShowWithView() != null) {
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsShowWithView());
            }

            putEventData(obj, adBean);

            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(StatisticsAdBean adBean, ErrorInfo errorInfo) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            putBeanFields(adBean, obj);

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());

            putEventData(obj, adBean);

            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportRewardClose(StatisticsAdBean adBean) {

        long currentTimeMillis = System.currentTimeMillis();

        if (adBean == null) {
            long spend = System.currentTimeMillis() - currentTimeMillis;
            if (spend > TIMING_THRESHOLD) {
                System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            putBeanFields(adBean, obj);

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());

            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardCloseTake());

            putEventData(obj, adBean);

            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long spend = System.currentTimeMillis() - currentTimeMillis;
        if (spend > TIMING_THRESHOLD) {
            System.out.println(spend + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
