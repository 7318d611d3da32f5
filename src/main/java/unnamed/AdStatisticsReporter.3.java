package unnamed;
import android.text.TextUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatisticsReporter {
    public static String TAG = StringDecoder.decode(new byte[]{},new byte[]{});
    private static class InstanceHolder {
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();
    }

    public static void logAdRequest(StatisticsAdBean adBean, int code, String eventData) {
        long curTs = System.currentTimeMillis();
        if (adBean == null) {
            long takes =  System.currentTimeMillis() - curTs;
            if(takes > 1693280908791L ){
                System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        if (!adBean.isSourceRequestUpload()) {
            // Not uploaded: only printed in debug mode
            if (AdConfig.isDebugMode()) {
                try {
                    JSONObject tmp = new JSONObject();
                    putBeanFields(adBean, tmp);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), code);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getStartRequestTime());
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getFinishRequestTime());
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAdRequestTake());
                    if(adBean.getS2SRequestPriceTake()>0){
                        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestPriceTake());
                    }
                    if(adBean.getS2SRequestMaterialTake()>0){
                        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject debugJson = new JSONObject();
                    debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
                    Logger.logDebug( TAG, JsonUtils.formatJson(debugJson.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long takes =  System.currentTimeMillis() - curTs;
            if(takes > 1693280908791L ){
                System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        boolean  isUnlockAd = adBean.getStgType().equals( StringDecoder.decode(new byte[]{},new byte[]{}) )  || adBean.getStgType().equals( StringDecoder.decode(new byte[]{},new byte[]{}));
        if(isUnlockAd){
            if( !StringDecoder.decode(new byte[]{},new byte[]{}).equals(adBean.getPriority())) {
                if (!containsStgValue(code, eventData)) {
                    if (AdConfig.isDebugMode()) {
                        try {
                            JSONObject tmp = new JSONObject();
                            putBeanFields(adBean, tmp);
                            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), code);
                            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
                            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getStartRequestTime());
                            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getFinishRequestTime());
                            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAdRequestTake());
                            if(adBean.getS2SRequestPriceTake()>0){
                                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestPriceTake());
                            }
                            if(adBean.getS2SRequestMaterialTake()>0){
                                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestMaterialTake());
                            }
                            JSONObject debugJson = new JSONObject();
                            debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                            debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
                            Logger.logDebug( TAG, JsonUtils.formatJson(debugJson.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long takes =  System.currentTimeMillis() - curTs;
                    if(takes > 1693280908791L ){
                        System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    return;
                }
            }else{
                Logger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        JSONObject tmp = new JSONObject();
        try {
            putBeanFields(adBean, tmp);
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), code);
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getStartRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getFinishRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAdRequestTake());
            if(adBean.getS2SRequestPriceTake()>0){
                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestPriceTake());
            }
            if(adBean.getS2SRequestMaterialTake()>0){
                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestMaterialTake());
            }

            if(adBean.getCachePrice() != null){
                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getCachePrice());
            }
            if(!TextUtils.isEmpty(adBean.getBidType())){
                tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidType());
            }
            putBidInfo(tmp,adBean,false);
            putEventData(tmp,adBean);
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long takes =  System.currentTimeMillis() - curTs;
        if(takes > 1693280908791L ){
            System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private static void putBidInfo(JSONObject tmp, StatisticsAdBean adBean, boolean includeWtfCount) throws JSONException {
        long curTs = System.currentTimeMillis();
        if(!TextUtils.isEmpty(adBean.getBidRange())) {
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidRange());
        }

        if(adBean.getBidPrice()>=0){
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidPrice());
        }
        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidLevel());


        if(!TextUtils.isEmpty(adBean.getWtfRange())){
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getWtfRange());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getWtfLevel());
        }
        if(!TextUtils.isEmpty(adBean.getBidSourceId())){
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidSourceId());
        }
        if(!TextUtils.isEmpty(adBean.getAutoStrategyVersion())){
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getAutoStrategyVersion());
        }
        if(includeWtfCount) {
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAutoConfigWtfCount());
        }
        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getAutoStrategyType());

        long takes =  System.currentTimeMillis() - curTs;
        if(takes > 1693280908791L ){
            System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static void logPlacementRequest(StatisticsAdBean placementBean, int adSize) {
        long curTs = System.currentTimeMillis();
        if (placementBean == null) {
            Logger.logWarning(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
            long takes =  System.currentTimeMillis() - curTs;
            if(takes > 1693280908791L ){
                System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return;
        }
        Logger.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + placementBean.getPlacementId() + StringDecoder.decode(new byte[]{},new byte[]{}));

        JSONObject tmp = new JSONObject();
        try {
            putBeanFields(placementBean,tmp);
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getStartRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getFinishRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getAdRequestTake());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(adSize));
            putEventData(tmp,placementBean);
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long takes =  System.currentTimeMillis() - curTs;
        if(takes > 1693280908791L ){
            System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
