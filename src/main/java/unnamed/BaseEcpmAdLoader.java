/*
 * Shared base for Baidu ad loaders that track an eCPM value and fill in statistics. parseEcpmRatio
 * stores either a parsed price divided by 100 or a negative sentinel in ecpmRatio, and
 * getEcpmStatus later reads that same field to pick a status string, so the status reflects the
 * most recent parse. createRequestBuilder copies recorded bidding parameters into a Baidu
 * RequestParameters builder and notes them in the statistics bean. setAdvertisersEvent relies on
 * subclasses overriding fetchAdInfo to supply the SDK ad object, whose fields it reads by
 * reflection into the statistics bean.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.lang.reflect.Field;
import java.util.HashMap;

abstract class BaseEcpmAdLoader extends AdLoader{

    //默认CPM
    private static final double NOT_SET = Double.MIN_VALUE;
    //无CPM
    private static final double NO_PRICE = -1;
    //解析CPM失败
    private static final double PARSE_ERROR = -2;

    /**
     * Starts as NOT_SET, which is Double.MIN_VALUE, the smallest positive double and not a
     * negative number, so it stays distinct from the -1 and -2 sentinels and the exact == checks
     * in getEcpmStatus can tell all three apart.
     */
    private double ecpmRatio = NOT_SET;

    public BaseEcpmAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, 
        IAdListener adWorkerListener, AdWorkerParams adWorkerParams, String appId) {
        super(context, adSource, positionConfigItem, adWorkerListener, adWorkerParams, appId);
    }

    /**
     * @return true: 当前是出价类型（property == 5）
     */
    final boolean isBidType() {
        long startTime = System.currentTimeMillis();
        // A property value of 5 is the only one treated as bidding; createRequestBuilder and
        // getEcpmStatus both branch on this result.
        boolean bidType = property == 5;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidType;
    }

    /**
     * 解析eCPM字符串，结果除以100后保存
     *
     * @param ecpmRatio eCPM数值字符串
     * @return 成功时：解析值除以100
     * @return NO_PRICE（-1）：字符串为空
     * @return PARSE_ERROR（-2）：解析CPM失败
     * @see #getEcpmStatus()
     */
    final double parseEcpmRatio(String ecpmRatio) {
        long startTime = System.currentTimeMillis();
        // Null and empty strings take the NO_PRICE path; any other text goes to parseDouble, so
        // whitespace-only text such as " " fails to parse and gives PARSE_ERROR rather than
        // NO_PRICE.
        if (ecpmRatio != null && !ecpmRatio.isEmpty()) {
            try {
                this.ecpmRatio = Double.parseDouble(ecpmRatio);
                // The raw value is divided by 100: for example "1250" is stored and returned as
                // 12.5.
                this.ecpmRatio /= 100;
            } catch (Exception e) {
                // Any parse exception, e.g. for "abc", stores -2; since the field is overwritten
                // on every call, a failed parse replaces an earlier valid price.
                this.ecpmRatio = PARSE_ERROR;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909263L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this.ecpmRatio;
        } else {
            this.ecpmRatio = NO_PRICE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909263L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return NO_PRICE;
        }
    }

    /**
     * @return 返回当前eCPM的状态信息
     * @see #parseEcpmRatio(String)
     */
    final String getEcpmStatus() {
        long startTime = System.currentTimeMillis();
        final String status;
        // PARSE_ERROR has no branch of its own, so it falls to the final else together with every
        // successfully parsed value.
        if (ecpmRatio == NO_PRICE) {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (ecpmRatio == NOT_SET) {
            // Only the never-parsed state tells bidding and non-bidding positions apart.
            if (isBidType()) {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                status = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            status = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * 是否需要计算ECPM，这里默认情况都需要计算
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // True unconditionally for any subclass that does not override this method.
        return true;
    }

    protected void notifyShowFailed(int code, String msg){
        long startTime = System.currentTimeMillis();
        // With no listener nothing is reported; a listener that implements IAdListener2 gets the
        // code and message wrapped in an ErrorInfo, while a plain IAdListener gets the no-argument
        // callback and both values are dropped.
        if (adListener != null){
            if (adListener instanceof IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed(new ErrorInfo(code, msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据广告源的eCPM和类型构建信息map
     */
    protected HashMap<String, Object> buildSourceTypeMap(AdLoader adLoader){
        long startTime = System.currentTimeMillis();
        HashMap<String, Object> map = new HashMap<>();
        // A null loader gives back an empty map rather than an error.
        if (adLoader != null) {
            // The eCPM is multiplied by 100 and then truncated by the int cast: 12.345 becomes
            // 1234.5 and then 1234.
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), (int) (adLoader.getEcpm() * 100));
            String type = adLoader.getSource().getSourceType();
            // Source types are compared in order and the first match wins, giving codes 1 to 5 or
            // 9; any other type, including null, falls through to 10.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
            } else {
                map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }


    protected RequestParameters.Builder createRequestBuilder(){
        long startTime = System.currentTimeMillis();
        RequestParameters.Builder requestParameterBuilder = new RequestParameters.Builder();
        // Parameters come from the BidRecordManager singleton, chosen by position type and by
        // whether this is a bid position; a null result leaves the builder without custom entries
        // and the statistics bean untouched.
        ArrayMap<String, String> params = BidRecordManager.getInstance().getBaiduParams(positionType, isBidType());
        Logger.logVerbose(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionType + StringDecoder.decode(new byte[]{}, new byte[]{}) + isBidType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + (params != null ? params.toString() : ""));
        // When parameters exist, four of their values are copied across as custom extension
        // entries, and the text of the whole map is stored in the statistics bean's request-id
        // field.
        if(params != null){
            //设置参数
            requestParameterBuilder.addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .addCustExt(StringDecoder.decode(new byte[]{}, new byte[]{}), params.get(StringDecoder.decode(new byte[]{}, new byte[]{})));
            mStatisticsAdBean.setCsjRequestId(params.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return requestParameterBuilder;
    }

    /**
     * This default returns null, which makes setAdvertisersEvent store null for every advertiser
     * field; subclasses override it to return the SDK ad object whose fields are read
     * reflectively, and may throw.
     */
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    protected void setAdvertisersEvent(){
        long startTime = System.currentTimeMillis();
        Object adInfo = null;
        String title = null;
        String desc = null;
        String appName = null;
        String appDeveloper = null;
        String appPackageName = null;
        try {
            // Any Throwable from a subclass is logged and then treated the same as having no ad
            // object.
            adInfo = fetchAdInfo();
        } catch (Throwable e) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (adInfo != null){
            // Six fields are read by name; the last, originInfo, only goes into the log and is not
            // stored.
            ReflectUtils reflectUtils = ReflectUtils.reflect(adInfo);
            Object _title = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object _desc = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object _appName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object _appPackageName = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object _appDeveloper = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            Object originInfo = reflectUtils.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
            // Each value is kept only if it really is a String; any other type or a null value
            // leaves the local variable null.
            if (_title instanceof String){
               title = (String)_title;
            }

            if (_desc instanceof String){
                desc = (String)_desc;
            }

            if (_appName instanceof String){
                appName = (String)_appName;
            }

            if (_appPackageName instanceof String){
                appPackageName = (String)_appPackageName;
            }

            if (_appDeveloper instanceof String){
                appDeveloper = (String)_appDeveloper;
            }
            Logger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + desc
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName  + StringDecoder.decode(new byte[]{}, new byte[]{}) + appPackageName +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + appDeveloper + StringDecoder.decode(new byte[]{}, new byte[]{}) + originInfo);

        }
        // These setters run whether or not ad info was found, so a failed lookup overwrites
        // earlier values in the statistics bean with null.
        mStatisticsAdBean.setAdAppName(appName);
        mStatisticsAdBean.setAdAppDeveloperName(appDeveloper);
        mStatisticsAdBean.setAdAppPackageName(appPackageName);
        mStatisticsAdBean.setAdDesc(desc);
        mStatisticsAdBean.setAdTitle(title);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    protected String dumpFields(Object object){
        long startTime = System.currentTimeMillis();
        // A null argument throws NullPointerException here; only fields declared on the object's
        // own class are listed, not inherited ones.
        Class clazz = object.getClass();
        StringBuilder sb = new StringBuilder();
        // The line separator comes from a system property; if getProperty returns null,
        // StringBuilder appends the text "null" in its place.
        String newLine = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(clazz.getName());
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(newLine);
        for (Field f : clazz.getDeclaredFields()) {
            // Access checks are lifted so that private fields can be read as well.
            f.setAccessible(true);
            sb.append("  ");
            sb.append(f.getName());
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object value = null;
            // If reading still fails, the value stays null and is printed as "null" instead of
            // ending the dump early.
            try {
                value = f.get(object);
            } catch (IllegalAccessException e) {
            }
            sb.append(value);
            sb.append(newLine);
        }
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909263L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sb.toString();
    }
}
