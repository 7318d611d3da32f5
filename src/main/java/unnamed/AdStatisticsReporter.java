package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.PolicyConfigController;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.utils.DeviceInfoUtils;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {

    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    private AdStatisticsReporter() {

    }

    public static    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Result code -> message
    private static final Map<Integer, String> CODE_MESSAGES = new HashMap<>();
    private final Map<String, Object> baseParams = createBaseParams();

    static {
        CODE_MESSAGES.put(310001,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CODE_MESSAGES.put(40021,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CODE_MESSAGES.put(40006,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        CODE_MESSAGES.put(40004,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CODE_MESSAGES.put(40003,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        CODE_MESSAGES.put(20001,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        CODE_MESSAGES.put(6000,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CODE_MESSAGES.put(5004,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        CODE_MESSAGES.put(200, "");
    }

    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter ad =  InstanceHolder.instance;
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    public static String getDeviceInfo(){
        long startTime = System.currentTimeMillis();
        String s = DeviceInfoUtils.getDeviceInfo();
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
   }

    public static void reportJsonBean(StatisticsJsonBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = null;
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()));
        try {
            object = new JSONObject(json);
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static void reportAdEvent(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdPosition(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdPosId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSessionId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), PolicyConfigController.getInstance().getConfigVersion());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), AdConfig.getInstance().getProductId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(object, bean);

        getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},
                new byte[]{}), object);
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdConfig(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            fillPositionInfo(bean, object);
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgType());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStgName());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getCrowdId());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdModule());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdModuleName());

            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getConfigResultCode());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getConfigResultMessage());

            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getStartRequestTime());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getFinishRequestTime());
            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getAdRequestTake());

            object.put(StringDecoder.decode(new byte[]{},
                    new byte[]{}), bean.getSessionId());

            putLimitInfo(object, bean);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        putEventData(object, bean);

        getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},new byte[]{}), object);
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
