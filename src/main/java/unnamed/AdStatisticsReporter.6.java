package unnamed;
import android.text.TextUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }


    public static void reportAdReward2(StatisticsAdBean adBean) {
        long sstart = System.currentTimeMillis();
        if (adBean == null) {
            long sspent = System.currentTimeMillis() - sstart;
            if (sspent > 1693280908791L) {
                System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putBeanFields(adBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdRewardTake());
            putEventData(obj, adBean);
            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long sspent = System.currentTimeMillis() - sstart;
        if (sspent > 1693280908791L) {
            System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdClose(StatisticsAdBean adBean) {
        long sstart = System.currentTimeMillis();
        if (adBean == null) {
            long sspent = System.currentTimeMillis() - sstart;
            if (sspent > 1693280908791L) {
                System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        JSONObject obj = new JSONObject();
        try {
            putBeanFields(adBean, obj);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestNum());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getUnitRequestType());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getStartRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getFinishRequestTime());
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdCloseTake());
            if (adBean.getIsCilckSame() != null){
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getIsCilckSame());
            }
            putEventData(obj, adBean);
            AdStatisticsReporter.getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long sspent = System.currentTimeMillis() - sstart;
        if (sspent > 1693280908791L) {
            System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void fillPositionInfo(StatisticsAdBean adBean, JSONObject dest) {
        long sstart = System.currentTimeMillis();
        try {
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());

            String vAdPosId = adBean.getvAdPosId();
            if (TextUtils.isEmpty(vAdPosId)){
                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());

                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            } else {
                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getvAdPosName());
            }
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosName());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionType());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPositionTypeName());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getShowLimit());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getEcpmLimit());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), LoaderConfig.getInstance().getConfigValue());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getInstance().getGlobalSetting());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())){

                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())){
                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            IUserService service = ServiceLocator.getService(IUserService.class);
            if (service != null) {
                WxUserLoginResult userInfo = service.getWxUserInfo();
                if (userInfo != null) {
                    String ip = userInfo.getCurrentIp();
                    String city = userInfo.getCurrentCity();
                    dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ip);
                    dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
                }
            }
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long sspent = System.currentTimeMillis() - sstart;
        if (sspent > 1693280908791L) {
            System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
