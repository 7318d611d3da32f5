/*
 * Turns ad lifecycle data into statistics events. Public static report methods copy fields from a
 * StatisticsAdBean or AdStatisticsConfigBean into an org.json JSONObject under decoded keys, using
 * shared builders such as putBeanFields, fillPositionInfo, putBidInfo and putEventData. They hand
 * the object to the lazily created singleton, whose dispatchEvent or dispatchAndUpload merges it
 * into a copy of device parameters collected once at construction, adds network, city and
 * timestamp fields, and passes it to StatisticsController; dispatchAndUpload also forwards two
 * event names to ThirdPartyStatistics. logAdRequest can drop an event based on the bean's upload
 * flag, its strategy type and the CODE_MESSAGES table. The singleton's constructor reads
 * AdConfig's context, so that must be ready before the first report.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.ad.loader.config.PolicyConfigController;
import com.telmeno.core.adcore.ad.statistics.bean.AdResultBean;
import com.telmeno.core.adcore.ad.statistics.bean.AdStatisticsConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsJsonBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.DeviceInfoUtils;
import com.telmeno.core.sensorsdata.JsonObjectUtils;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件上报器
 */
public class AdStatisticsReporter {

    /**
     * Holds the singleton in a nested class so the JVM creates it, running the constructor and its
     * getDeviceInfo2 call, only when InstanceHolder is first touched by the first getInstance
     * call. JVM class initialization makes that creation happen once even if several threads
     * report at the same moment. If the constructor throws, this class fails to initialize and
     * later accesses throw NoClassDefFoundError rather than retrying the construction.
     */
    private static class InstanceHolder {
        /**
         * Built as part of the holder's static initialization; because the holder is loaded
         * lazily, this line is where baseParams and the whole device map are computed.
         */
        private static final AdStatisticsReporter instance = new AdStatisticsReporter();

        /**
         * Returns the same holder field that getInstance reads, so both paths yield the one shared
         * reporter.
         */
        static AdStatisticsReporter instance() {
            long start = System.currentTimeMillis();
            AdStatisticsReporter reporter = instance;
            long end = System.currentTimeMillis();
            if (end - start > 1693280908791L) {
                System.out.println((end - start) + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return reporter;
        }
    }

    /**
     * Private so the only instance is the one InstanceHolder creates; the baseParams field
     * initializer runs as part of this construction.
     */
    private AdStatisticsReporter() {

    }

    /**
     * Public and mutable log tag handed to Logger by logAdRequest and buildReportJson; reassigning
     * it changes the tag of later debug output from both.
     */
    public static    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Result code -> message
    private static final Map<Integer, String> CODE_MESSAGES = new HashMap<>();
    /**
     * Device and app parameters gathered once per process when the singleton is constructed and
     * returned unmodifiable by getDeviceInfo2. buildReportJson copies them into a fresh JSONObject
     * for every event, so per-event fields never leak back into this map, and values measured here
     * such as screen size are not refreshed later.
     */
    private final Map<String, Object> baseParams = getDeviceInfo2();

    static {
        // Fills the code-to-message table read only by containsStgValue, which logAdRequest uses
        // to decide whether an unlock-type request is uploaded; a code missing from this table
        // never matches there. Keys are autoboxed ints, so a lookup with the same int value finds
        // the same entry.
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
        // 200 is stored with the literal empty string, which TextUtils.isEmpty treats as empty, so
        // containsStgValue accepts code 200 whatever event data comes with it.
        CODE_MESSAGES.put(200, "");
    }

    /**
     * Reading InstanceHolder.instance is what triggers the lazy construction on the first call;
     * later calls only read the already initialized static field.
     */
    private static AdStatisticsReporter getInstance() {
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter ad =  InstanceHolder.instance;
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    /**
     * Public passthrough to DeviceInfoUtils; it does not go through the singleton and nothing else
     * in this class calls it.
     */
    public static String getDeviceInfo(){
        long startTime = System.currentTimeMillis();
        String s = DeviceInfoUtils.getDeviceInfo();
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
   }

    /**
     * Serializes the bean with fastjson, passing a JsonFieldFilter built from the bean's runtime
     * class to decide which fields appear, then reparses the text as an org.json JSONObject so it
     * can travel through dispatchAndUpload like the other events. A null bean throws
     * NullPointerException at getClass before any serialization happens.
     */
    public static void reportJsonBean(StatisticsJsonBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = null;
        String json = JSON.toJSONString(bean, new JsonFieldFilter(bean.getClass()));
        try {
            // If the fastjson output cannot be parsed, the JSONException is printed and the
            // dispatch on the next line is skipped, so nothing is sent.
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

    /**
     * Builds a small position event: ad position id, session id, the policy config version from
     * PolicyConfigController and the product id from AdConfig. The four puts share one try, so a
     * JSONException stops the remaining puts, but the partly filled object is still given event
     * data and uploaded below.
     */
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

        // Event data is merged only after the fixed fields are in place, right before dispatch.
        putEventData(object, bean);

        getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},
                new byte[]{}), object);
        long cost = System.currentTimeMillis() - startTime;
        if(cost > 1693280908791L){
            System.out.println(cost +  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines fillPositionInfo's position block with strategy, module, config-result and
     * request-timing fields plus the limit fields. Dispatch sits outside the try, so a
     * JSONException truncates the record but an event is still sent, unlike reportStrategyResult.
     */
    public static void reportAdConfig(StatisticsAdBean bean) {
        long startTime = System.currentTimeMillis();
        JSONObject object = new JSONObject();
        try {
            // fillPositionInfo catches its own JSONException, so a failure inside it still lets
            // the strategy fields below be written.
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

            // putLimitInfo adds each limit field only when it has content, so an empty strategy
            // string or empty list leaves its key out instead of sending an empty value.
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




    /**
     * Reports the outcome of a strategy run for one source: position block, bid info with the
     * automatic-config wtf count, strategy and module fields, fill count and ecpm, request counts,
     * priority, the caller's timing, cached versus current placement, limit, preload and
     * prediction fields, then event data. The dispatch is inside the same try, so any
     * JSONException means no event is sent for this call. costTime, startTime and endTime are
     * written exactly as passed; nothing checks that costTime equals endTime minus startTime.
     */
    public static void reportStrategyResult(StatisticsAdBean eventBody, long costTime, long startTime, long endTime) {
        long start = System.currentTimeMillis();
        JSONObject logRecord = new JSONObject();
        try {
            fillPositionInfo(eventBody, logRecord);
            // true adds the automatic-config wtf count that logAdRequest's call to putBidInfo
            // leaves out.
            putBidInfo(logRecord, eventBody, true);
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getSourceId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getPlacementId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getStgId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getStgName());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCrowdId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getAdModule());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getAdModuleName());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getStgType());
            // Read once so the count that is reported and the branch below agree.
            int fillCount = eventBody.getFillCount();
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), fillCount);
            // Without a fill there is no ecpm to report
            if (fillCount == 0) {
                // Example: a bean with fill count 0 and an ecpm of 12.5 still left over reports 0
                // and 0 here; with fill count 2 the bean's ecpm and revealed ecpm are sent as
                // stored.
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            } else {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getAdEcpm());
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getAdEcpmReveal());
            }
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getUnitRequestNum());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getUnitRequestType());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getPriority());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getWeight());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getStratifyBestWaiting());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), costTime);
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), startTime);
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), endTime);
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getSessionId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.isUseLocalStg());
            // The local-strategy reason is sent only when non-empty, while the isUseLocalStg flag
            // above is always sent.
            if (!TextUtils.isEmpty(eventBody.getFetchLocalStgReason())) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getFetchLocalStgReason());
            }
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCachePlacementId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCacheSourceId());
            // -1.0 marks an unknown ecpm for the cached placement and keeps its key out of the
            // record; any other value, including 0.0, is sent. The same rule applies to the
            // current placement's ecpm a few lines below.
            if (eventBody.getCachePlacementEcpm() != -1.0) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCachePlacementEcpm());
            }
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCachePlacementPriority());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementId());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCurrentSourceId());
            if (eventBody.getCurrentPlacementEcpm() != -1.0) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementEcpm());
            }
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCurrentPlacementPriority());
            // Cache take is sent only when positive, so a zero or negative duration is omitted.
            if (eventBody.getCacheTake() > 0L) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCacheTake());
            }
            // The limit type is always sent; applyPositionLimits sets it to 7 when a limit
            // strategy exists and to 0 otherwise, if it ran on this bean.
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitType());
            if (!TextUtils.isEmpty(eventBody.getLimitStg())) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitStg());
            }
            if (eventBody.getLimitAdId() != null && eventBody.getLimitAdId().size() > 0) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitAdId());
            }
            if (eventBody.getLimitPlatform() != null && eventBody.getLimitPlatform().size() > 0) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitPlatform());
            }
            if (!TextUtils.isEmpty(eventBody.getMSessionId())) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getMSessionId());
            }
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getPreloadType());
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.isPredict());
            if (!TextUtils.isEmpty(eventBody.getPredictEcpm())) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(eventBody.getPredictId())) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getPredictId());
            }
            if (eventBody.getCachePrice() != null) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getCachePrice());
            }
            // The config wtf fill count is always written, while the boxed auto-config flag is
            // written only when it is non-null.
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getConfigWtfFillCount());
            if (eventBody.getHasAutoConfig() != null) {
                logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getHasAutoConfig());
            }
            // putLimitInfo and putEventData run after all fixed fields, so the bean's event data
            // is the last thing merged before dispatch.
            putLimitInfo(logRecord, eventBody);
            putEventData(logRecord, eventBody);
            // Dispatch happens only if every put above succeeded, because it is still inside the
            // try.
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), logRecord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by reportAdConfig and reportStrategyResult. It lets JSONException propagate, so the
     * caller's try decides whether the record is still sent. A null list and an empty list are
     * treated alike: the key is left out.
     */
    private static void putLimitInfo(JSONObject logRecord, StatisticsAdBean eventBody) throws JSONException {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(eventBody.getLimitStg()))
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitStg());
        if (eventBody.getLimitAdId() != null && eventBody.getLimitAdId().size() > 0)
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitAdId());
        if (eventBody.getLimitPlatform() != null && eventBody.getLimitPlatform().size() > 0)
            logRecord.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventBody.getLimitPlatform());

        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    // An empty stored message matches any value; otherwise it is a single value or a separated list
    private static boolean containsStgValue(int stgId, String valueOpen) {
        // Decides whether a result code and its event data are on the accepted list: a code absent
        // from CODE_MESSAGES gives false, a code whose stored message is empty gives true for any
        // value including null, and otherwise the value must equal the stored message, or one
        // piece of it when the stored message contains the separator. Matching uses case-sensitive
        // String.equals.
        long start = System.currentTimeMillis();
        boolean contains = false;
        if (CODE_MESSAGES.containsKey(stgId)) {
            String stgMsg = CODE_MESSAGES.get(stgId);
            if (TextUtils.isEmpty(stgMsg)) {
                long end = System.currentTimeMillis();
                if (end - start > 1693280908791L) {
                    System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                return true;
            }
            if (stgMsg != null) {
                // When the stored message contains the separator it is treated as a list. Example,
                // writing S for the separator: stored "aSb" splits into "a" and "b", so "b"
                // matches and "c" does not; a stored "a" without S must equal the value whole.
                if (stgMsg.contains((StringDecoder.decode(new byte[]{}, new byte[]{})))) {
                    // String.split treats its argument as a regular expression and drops trailing
                    // empty pieces, so a separator with regex metacharacters would split
                    // differently from the plain contains check above.
                    String[] stgs = stgMsg.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return contains;
    }

    /**
     * Merges the bean's extra event-data JSONObject into the record being built, and leaves the
     * record unchanged when the bean has none. Most builders call it just before dispatch so the
     * extra data is added last, but reportAdResult calls putBidInfo after it.
     */
    private static void putEventData(JSONObject logRecord, StatisticsAdBean eventBody) {
        long start = System.currentTimeMillis();
        if (eventBody.getEventDataJsonObject() != null)
            JsonObjectUtils.merge(eventBody.getEventDataJsonObject(), logRecord);
        long end = System.currentTimeMillis();
        if (end - start > 1693280908791L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns right after queueing reportSync on a worker thread through MainThreadExecutor, so
     * the caller's thread does no JSON work. The lambda captures the bean reference, so changes
     * the caller makes to the bean before the worker runs show up in what is reported.
     */
    public static void reportInBackground(StatisticsAdBean eventBody, int stgId, String stgMsg) {
        long start2 = System.currentTimeMillis();
        // The three arguments are captured as they are now; code and event data cannot change, but
        // the bean's state is read only when the worker runs.
        MainThreadExecutor.postOnWorker(() -> reportSync(eventBody, stgId, stgMsg));
        long end2 = System.currentTimeMillis();
        if (end2 - start2 > 1693280908791L) {
            System.out.println((end2 - start2) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Worker-side half of reportInBackground; it only forwards to logAdRequest with the same
     * arguments.
     */
    private static void reportSync(StatisticsAdBean eventBody, int stgId, String stgMsg) {
        long start = System.currentTimeMillis();
        logAdRequest(eventBody, stgId, stgMsg);
        long end = System.currentTimeMillis();
        if (end - start > 1693280908792L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }


    /**
     * Reports one ad-source request result with its code and event data, after two filters. A null
     * bean, or a bean whose isSourceRequestUpload is false, is never uploaded; the latter only
     * yields a formatted debug log when AdConfig is in debug mode. For the two unlock strategy
     * types, a request whose priority differs from the exempt value is uploaded only when
     * containsStgValue accepts the code and event data. Other strategy types, and unlock requests
     * with the exempt priority, always reach the upload at the end.
     */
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
                    // The debug record repeats the bean fields, code, event data and timing but
                    // leaves out cache price, bid type, bid info and event data, and is wrapped
                    // under a label key so it stands out in the log.
                    putBeanFields(adBean, tmp);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), code);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), eventData);
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getStartRequestTime());
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getFinishRequestTime());
                    tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAdRequestTake());
                    // S2S price and material request durations are added only when positive, in
                    // the debug records and the uploaded one alike.
                    if(adBean.getS2SRequestPriceTake()>0){
                        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestPriceTake());
                    }
                    if(adBean.getS2SRequestMaterialTake()>0){
                        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getS2SRequestMaterialTake());
                    }
                    JSONObject debugJson = new JSONObject();
                    debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
                    debugJson.put(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
                    // The wrapped JSON is pretty-printed with JsonUtils.formatJson only for the
                    // log; nothing from this branch is uploaded.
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
        // getStgType is dereferenced directly, so the bean must carry a non-null strategy type or
        // this throws a NullPointerException that nothing here catches. The type is compared with
        // two decoded names.
        boolean  isUnlockAd = adBean.getStgType().equals( StringDecoder.decode(new byte[]{},new byte[]{}) )  || adBean.getStgType().equals( StringDecoder.decode(new byte[]{},new byte[]{}));
        if(isUnlockAd){
            // The decoded constant is the receiver of equals, so a null priority simply counts as
            // different and takes the filtering branch.
            if( !StringDecoder.decode(new byte[]{},new byte[]{}).equals(adBean.getPriority())) {
                // Example: with a code that is not in CODE_MESSAGES, such as 12345,
                // containsStgValue returns false and the unlock request is dropped after the debug
                // log; with code 200 it returns true and the request falls through to the upload
                // below.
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
                // For the exempt priority only an info log is written and the code check is
                // skipped, so the request is uploaded like a non-unlock one.
                Logger.logInfo(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
        // Upload record: bean fields, code, event data, timing, positive S2S durations, cache
        // price when set, bid type when non-empty, bid info without the wtf count, and finally the
        // bean's event data.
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
            // false leaves out the automatic-config wtf count, which only the strategy-result and
            // ad-result events carry.
            putBidInfo(tmp,adBean,false);
            putEventData(tmp,adBean);
            // Inside the try, so a failed put above means this request is not reported at all.
            getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{},new byte[]{}), tmp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long takes =  System.currentTimeMillis() - curTs;
        if(takes > 1693280908791L ){
            System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Adds the bid block used by reportStrategyResult, logAdRequest and reportAdResult. Bid range,
     * bid source id and auto strategy version are sent only when non-empty, and the wtf level only
     * together with a non-empty wtf range. Bid level and auto strategy type are always written.
     * JSONException goes to the caller.
     */
    private static void putBidInfo(JSONObject tmp, StatisticsAdBean adBean, boolean includeWtfCount) throws JSONException {
        long curTs = System.currentTimeMillis();
        if(!TextUtils.isEmpty(adBean.getBidRange())) {
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getBidRange());
        }

        // Bid price is sent when zero or positive; for example 0 is sent as 0, while -1 leaves the
        // key out entirely.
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
        // true for strategy-result and ad-result events, false for request events from
        // logAdRequest.
        if(includeWtfCount) {
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), adBean.getAutoConfigWtfCount());
        }
        tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}),adBean.getAutoStrategyType());

        long takes =  System.currentTimeMillis() - curTs;
        if(takes > 1693280908791L ){
            System.out.println( takes + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Reports a placement-level request together with the number of ads it returned. A null bean
     * logs a warning and sends nothing.
     */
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
        // A debug line naming the placement is written before the record is built, even if
        // building later fails.
        Logger.logDebug(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}) + placementBean.getPlacementId() + StringDecoder.decode(new byte[]{},new byte[]{}));

        JSONObject tmp = new JSONObject();
        try {
            putBeanFields(placementBean,tmp);
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getStartRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getFinishRequestTime());
            tmp.put(StringDecoder.decode(new byte[]{},new byte[]{}), placementBean.getAdRequestTake());
            // adSize is sent as a string, for example 3 becomes "3", unlike the numeric timing
            // fields around it.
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



    /**
     * 广告请求
     */
    public static void reportAdRequest(final StatisticsAdBean adBean) {
        // Request event: bean fields plus start, finish and duration of the request. A null bean
        // sends nothing, and a JSONException from the timing puts also skips the dispatch because
        // both sit in the same try.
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
        // Same record as reportAdRequest plus the caller's request-state integer, written as
        // given.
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
        // Show event. ext is always sent; cacheInfo, showResult and the cache-pool snapshot only
        // when non-empty; the ad-pool position id only when non-null; and the ad-pool cached ecpm
        // only when it is not the -1 sentinel. A null bean sends nothing.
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

            // Impression type and order are always written, so a bean that never set them reports
            // whatever defaults it holds.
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

            // Daily and total impression counts are taken from the bean as stored; nothing here
            // increments them.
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
        // Result event after a show: status and msg always, the cache-pool snapshot, impression
        // data and timing, ad-pool fields with the same sentinels as reportAdShow, impression
        // durations, optional result message and data from adResultBean, impression counts,
        // optional view and same-resource flags, three device-environment flags, cache price,
        // event data and finally bid info with the wtf count.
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

            // The impressing duration is sent only when positive, while the impression take above
            // is always sent.
            long impressing = adBean.getAdImpressingTake();
            if (impressing > 0) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), impressing);
            }

            // adResultBean may be null; then neither its message nor its data is added, and the
            // event is still sent.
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

            // Two settings checks through DeviceIds and a network-interface check through
            // NetworkUtils2 are evaluated with the AdConfig context on every result event.
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIds.isSecureSettingOnAlt(AdConfig.getContext()));
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceIds.isSecureSettingOn(AdConfig.getContext()));
            adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.hasNamedNetworkInterface());

            if (adBean.getCachePrice() != null) {
                adLog.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCachePrice());
            }
            putEventData(adLog, adBean);
            // Bid info is added after event data here, the reverse of the usual order.
            putBidInfo(adLog, adBean, true);

            // Status 200 and any other status go through separate dispatch calls, each with its
            // own decoded event name; for example status 500 takes the else branch.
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


    /**
     * Same value as the literal the other methods compare their elapsed milliseconds against; used
     * by reportAdClick through reportRewardClose.
     */
    private static final long TIMING_THRESHOLD = 1693280908791L;

    /**
     * 静态内部类实现
     */

    public static void reportAdClick(StatisticsAdBean adBean) {
        // Click event: bean fields, unit request count and type, timing, ad-pool position id when
        // non-null, click duration, the install flag and the click-same flag when non-null. A null
        // bean sends nothing.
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
            // The install flag is written on clicks too, so click and install events carry the
            // same flag.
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

    /**
     * Install event: the same fields as reportAdClick except the click-same flag, reusing the
     * click duration getter for its duration field.
     */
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

    /**
     * Load event with only the bean fields and event data. Neither putBeanFields nor putEventData
     * declares JSONException, so no try is needed and a non-null bean always leads to a dispatch.
     */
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

    /**
     * Show-start event built the same way as reportAdLoad, sent under its own decoded event name.
     */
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

    /**
     * Show-end event with the same bean-fields-plus-event-data shape as reportAdLoad.
     */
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

    /**
     * Exposure event with the same shape as reportAdLoad; a null bean sends nothing.
     */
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

    /**
     * Reward event: unit request fields, timing, reward duration and the with-view flag when
     * non-null.
     */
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

    /**
     * errorInfo must be non-null: its code and message are read without a check, and the
     * NullPointerException that would follow is not caught. The reward duration getter supplies
     * the duration field.
     */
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

    /**
     * Reward-close event, carrying the reward-close duration instead of the reward duration.
     */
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




    /**
     * Same record as reportAdReward without the with-view flag; dispatch is inside the try, so a
     * failed put sends nothing.
     */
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

    /**
     * Close event with the close duration and the click-same flag when non-null.
     */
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

    /**
     * Writes the position block shared by putBeanFields, reportAdConfig and reportStrategyResult.
     * It catches JSONException itself, so a failing put skips the rest of this block while callers
     * carry on. The loader config value and global setting come from their singletons at report
     * time, so they show current configuration, not the moment the bean was filled.
     */
    private static void fillPositionInfo(StatisticsAdBean adBean, JSONObject dest) {
        long sstart = System.currentTimeMillis();
        try {
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPositionId());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosId());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getAdPosDbId());

            // A non-empty virtual position id replaces the real id and name in the pair written
            // next; the real id and name are still written under their own keys around it.
            // Example: vAdPosId "" writes the real id and name, "v7" writes "v7" with the virtual
            // name.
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
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdLoaderConfig.getInstance().getConfigValue());

            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getInstance().getGlobalSetting());
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getLoadMode());
            // The two request ids are sent only when non-empty, so events without them simply lack
            // the keys.
            if (!TextUtils.isEmpty(adBean.getCsjRequestId())){

                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(adBean.getPlacementRequestId())){
                dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getPlacementRequestId());
            }
            // Looked up on every call; a missing service or missing user info leaves the IP and
            // city keys out rather than failing.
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
            // The target ad worker hash code is always written, last in the block.
            dest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long sspent = System.currentTimeMillis() - sstart;
        if (sspent > 1693280908791L) {
            System.out.println(sspent + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Writes the common ad block used by nearly every per-ad event: position info first, then
     * source, placement, mediation, strategy and module, ecpm, ad type and style, priority,
     * weight, session ids, share flags, SDK version, fill info, bid ecpm and prediction. It
     * catches JSONException itself, so callers still dispatch a partly filled record if a put
     * fails.
     */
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
            // -1 marks a missing best-waiting time; any other value, including 0, is sent.
            long waiting = statAdBean.getStratifyBestWaiting();
            if (waiting != -1L) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        waiting);
            }
            // Advertiser and creative text fields are each added only when non-empty, so an ad
            // without a title simply has no title key.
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
            // Ecpm, revealed ecpm and ad type are always written, even when they hold defaults.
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
            // The version code is gated on the version name, so both appear or neither does.
            if (!TextUtils.isEmpty(statAdBean.getAdSdkVersionName())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdSdkVersionCode());
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        statAdBean.getAdSdkVersionName());
            }
            // Fill type is gated on fill adpos in the same way, so the two always travel together.
            if (!TextUtils.isEmpty(statAdBean.getFillAdpos())) {
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getFillType());
                reportJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statAdBean.getFillAdpos());
            }
            // Bid ecpm from AdLoaderConfig's static state is added only when bidding is enabled
            // and a value exists; the open-share flag is written regardless.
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

    /**
     * Copies a position config's limits onto the bean before it is reported. A non-empty limit
     * strategy is stored with limit type 7; otherwise the type becomes 0, but a limit strategy
     * already on the bean is not cleared. Ad id and platform lists are assigned only when
     * non-empty, so an empty config list leaves the bean's earlier lists in place. Neither
     * argument is null-checked.
     */
    public static void applyPositionLimits(StatisticsAdBean bean, PositionConfigBean positionConfig) {
        long start = System.currentTimeMillis();
        if (!TextUtils.isEmpty(positionConfig.getLimitStg())) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfig.getLimitStg());
            bean.setLimitStg(positionConfig.getLimitStg());
            bean.setLimitType(7);
        } else {
            bean.setLimitType(0);
        }

        // The list is logged as fastjson text only in debug mode; the assignment happens in every
        // mode.
        if (positionConfig.getLimitAdId() != null && positionConfig.getLimitAdId().size() > 0) {
            if (AdConfig.isDebugMode()) {
                Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfig.getLimitAdId()));
            }
            bean.setLimitAdId(positionConfig.getLimitAdId());
        }
        if (positionConfig.getLimitPlatform() != null && positionConfig.getLimitPlatform().size() > 0) {
            if (AdConfig.isDebugMode()) {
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

    /**
     * Public entry for events the caller built itself: it goes through dispatchEvent, so it gets
     * the base parameters but never reaches the third-party uploader.
     */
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

    /**
     * Builds the final payload: a new JSONObject from baseParams, then network type, current city
     * and a timestamp string, then the event's own fields merged in, then three fields written
     * after the merge, which JSONObject.put lets replace any same-named keys the event brought.
     * IUserService is dereferenced here without a null check, unlike fillPositionInfo, so it must
     * be registered; the NullPointerException otherwise escapes the dispatch methods, which catch
     * only JSONException.
     */
    private JSONObject buildReportJson(String key, JSONObject extraData) throws JSONException {
        long start = System.currentTimeMillis();
        JSONObject params = new JSONObject(baseParams);
        String networkName = DeviceIds.getNetworkType(AdConfig.getContext());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName);
        WxUserLoginResult loginResult = ServiceLocator.getService(IUserService.class).getWxUserInfo();
        // With org.json a null city makes put remove the key instead of storing null, so events
        // sent before login lack it.
        String currentCity = loginResult != null ? loginResult.getCurrentCity() : null;
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                currentCity);
        // Timestamp.toString yields local time in the yyyy-mm-dd hh:mm:ss.fffffffff form.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new Timestamp(System.currentTimeMillis()).toString());
        JsonObjectUtils.merge(extraData, params);
        // networkName must be non-null here, because equals is called on it.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                networkName);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                true);
        // In debug mode, keys with the decoded prefix log only the event's own fields and other
        // keys log the whole payload; this affects logging only, not what is returned.
        if (AdConfig.isDebugMode()) {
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



    /**
     * Config-bean variant: ad id, position id and source type sent through dispatchEvent, so no
     * third-party upload; it dispatches even if a put failed.
     */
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
    /**
     * Position block from the config-bean fillPositionInfo plus event type and result. That
     * overload throws JSONException, caught here, so a failure skips the event fields but still
     * dispatches.
     */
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

    /**
     * Config event for a config bean: position block, segment, strategy, category, config list,
     * optional window time, factor, priority, parallel and limit counts, followed by a debug
     * summary.
     */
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

            // A parallel count of zero or more is sent as an Integer, and a negative one is
            // replaced by a decoded string, so this key's JSON type varies. Example: 0 is sent as
            // 0, -1 as the string.
            int parallelCount = statisticsAdBean.getParallelCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    parallelCount >= 0 ? Integer.valueOf(parallelCount): StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The limit count is sent only when positive; 0 or a negative count becomes -1.
            // Example: 5 stays 5, 0 becomes -1.
            int parralleCount =statisticsAdBean.getLimitCount();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}),parralleCount > 0 ?parralleCount : -1);
            // These debug calls run on every config event; Logger decides whether anything is
            // shown.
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

    /**
     * The two arguments go under two decoded keys as given; with org.json a null argument removes
     * its key instead of storing null.
     */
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

    /**
     * Config-bean position block. Unlike the StatisticsAdBean overload it lets JSONException reach
     * the caller. A non-empty alternate id replaces the primary id and position in the pair
     * written in the branch below.
     */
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

    /**
     * Enriches the event through buildReportJson and hands it to StatisticsController with the
     * AdConfig context. A JSONException is swallowed without any log, so the event is lost
     * silently. Reassigning the parameter only changes the local variable; the caller's object
     * stays the unenriched extra data.
     */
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
    /**
     * Same as dispatchEvent, and additionally forwards the enriched payload to
     * ThirdPartyStatistics for two decoded event names, after the local report; any other name
     * reaches only StatisticsController.
     */
    public void dispatchAndUpload(String eventName, JSONObject jsonObject) {
        long startMills = System.currentTimeMillis();
        try {
            jsonObject = buildReportJson(eventName, jsonObject);
            StatisticsController.getInstance(AdConfig.getContext()).report(eventName, jsonObject);
            // two specific events are also sent to the third-party uploader
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                // The same JSONObject instance already given to StatisticsController is passed
                // here, not a copy made in this method.
                ThirdPartyStatistics.getInstance().execUpload(AdConfig.getContext(), eventName, jsonObject);
            }
        } catch (JSONException e) { /* pass */ }
        long endMills = System.currentTimeMillis();
        long consumeTime = endMills - startMills;
        if(consumeTime > 1693280908791L) {
            System.out.println(consumeTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
    }

    /**
     * Sends a code and message through report, that is dispatchEvent, so there is no third-party
     * upload; a JSONException on either put skips the report because it is inside the try.
     */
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



    /**
     * Builds the base parameter map once: OS version, manufacturer, brand, model, app version,
     * screen size, Android ID, channel id, a fixed integer and several decoded constants, several
     * of them under two keys each. AdConfig.getContext is used outside any try for display
     * metrics, so a missing context fails the singleton's construction. The result is wrapped
     * unmodifiable, so buildReportJson can only copy it.
     */
    private Map<String, Object> getDeviceInfo2() {
        long start = System.currentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null RELEASE string is replaced by a decoded fallback, and the same value is then
        // written under two keys.
        String osVersion = Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE;
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), osVersion);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // A null or empty model is replaced by a decoded placeholder; otherwise the model is
        // trimmed of surrounding whitespace and written under two keys.
        if (TextUtils.isEmpty(Build.MODEL)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }

        try {
            // Reads the host app's own package with flags 0; any exception here skips all three
            // version keys without a log.
            PackageInfo packageInfo = AdConfig.getContext().getPackageManager().getPackageInfo(AdConfig.getContext().getPackageName(), 0);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);

        } catch (Exception ignored) {

        }

        // Starting size from DisplayMetrics, kept as is below API 17 or when the WindowManager
        // path below fails.
        DisplayMetrics displayMetrics = AdConfig.getContext().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            // The WindowManager is fetched by a decoded service name; a failure anywhere in this
            // try switches to the raw width and height in the catch.
            WindowManager wm = (WindowManager) AdConfig.getContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            // Display.getRealSize exists from API 17 and reports the full display size, replacing
            // the DisplayMetrics values.
            if (Build.VERSION.SDK_INT >= 17) {//新方法
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }
            // Width and height come from SensorsDataUtils using the rotation and the measured
            // size, and each is written under two keys.
            map.put(StringDecoder.decode(new byte[]{17, 65, 91, 69, 83, 80, 92, 108, 67, 92, 86, 76, 95}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{17, 65, 91, 69, 83, 80, 92, 108, 92, 80, 91, 95, 95, 66}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{77, 95, 103, 68, 85, 71, 87, 86, 90, 106, 69, 81, 83, 66, 93}, new byte[]{}), SensorsDataUtils.getNaturalWidth(rotation, width, height));
            map.put(StringDecoder.decode(new byte[]{77, 95, 103, 68, 85, 71, 87, 86, 90, 106, 90, 93, 94, 81, 93, 70}, new byte[]{}), SensorsDataUtils.getNaturalHeight(rotation, width, height));
        } catch (Exception ignored) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), width);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), height);
        }

        // The Android ID is added under two keys only when it is non-empty.
        String androidId = DeviceIds.getAndroidId(AdConfig.getContext());

        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getChannelId());
        // Fixed integer written unchanged into every event's base parameters.
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23506);
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        map.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // From here any attempt to modify the map throws UnsupportedOperationException.
        map = Collections.unmodifiableMap(map);
        long time = System.currentTimeMillis() - start;
        if (time > 1693280908791L) {
            System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return map;
    }

    /**
     * 上报广告事件
     */
    public static void reportAd(StatisticsAdBean statisticsAdBean, boolean reqOrShow, int errorCode) {
        // Generic request-or-show event: reqOrShow picks between two decoded type strings,
        // errorCode is sent as a string (for example -1 becomes "-1"), then source, placement,
        // ecpm and one session id. It is still sent through dispatchAndUpload if a put failed.
        long start = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long laps = (System.currentTimeMillis() - start);
            if (laps > 1693280908792L) {
                System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reqOrShow ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(errorCode));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            // Session fallback: the request session id first, then the session id, else the empty
            // string, so the key is always present. Example: request id "" and session "s1" send
            // "s1".
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            } else {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        putEventData(properties, statisticsAdBean);
        getInstance().dispatchAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        long laps = (System.currentTimeMillis() - start);
        if (laps > 1693280908792L) {
            System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Four arguments go under four decoded keys and are sent through dispatchEvent; with org.json
     * a null argument drops its key instead of storing null.
     */
    public static void reportEvent(String eventName, String action, String adSource, String placement) {
        long start = System.currentTimeMillis();
        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), action);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adSource);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().dispatchEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
        long laps = (System.currentTimeMillis() - start);
        if (laps > 1693280908792L) {
            System.out.println(laps + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
