/*
 * Sends ad events to a third-party statistics uploader and asks a remote service for configuration
 * through ReportRequest. Each public report method passes an action code (0 to 5) to buildEvent or
 * straight to buildPayload. buildPayload assembles one JSONObject from the arguments, the optional
 * SceneAdRequest, caller maps, the logged-in user's city and stored show and click counts. It then
 * passes that object to upload, which maps the code to an event name, lifts the nested extras to
 * the top level and hands the result to ThirdPartyStatistics. A single instance is shared through
 * getInstance and holds the application context used for every upload.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {
    /**
     * Volatile so that a thread skipping the lock in getInstance sees a fully built instance.
     */
    private static volatile AdReporter instance;
    private Context appContext;
    private ReportRequest requester;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and only the first
     * caller's context is used; contexts passed later are ignored.
     */
    public static AdReporter getInstance(Context context)
    {
        long s1 = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdReporter.class) {
                try {
                    if (instance == null) {
                        instance = new AdReporter(context);
                    }
                } catch (Throwable e) {
                    long s2 = System.currentTimeMillis() - s1;
                    if (s2 > 1693280909423L)
                    System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
                    throw e;
                }
            }
        }
        long s3 = System.currentTimeMillis() - s1;
        if (s3 > 1693280909423L)
        System.out.println(s3+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
        return instance;
    }

    /**
     * Only the application context is kept, so the singleton does not hold on to a short-lived
     * context such as an activity.
     */
    private AdReporter(Context context) {
        appContext = context.getApplicationContext();
        requester = new ReportRequest(context.getApplicationContext());
    }

    /**
     * Reports with action code 0. The arguments move one slot to the right: the request's ad id
     * becomes the id, adid becomes act, act becomes paramT and paramT becomes paramD. request must
     * not be null, because getAdId is called on it.
     */
    public void reportAd(SceneAdRequest request,String adid, String act, int paramT, Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildEvent(request.getAdId(),adid,act, paramT, 0,request,appendInfOne);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Same as reportAd, but appendInfThree is passed on and ends up flattened into the top level
     * of the uploaded payload.
     */
    public void reportAdWithExtras(SceneAdRequest request,String adid, String act, int paramT, Map<String, Object> appendInfOne,
                         Map<String, Object> appendInfThree) {
        long s1 = System.currentTimeMillis();
        buildPayload(request.getAdId(),adid,act, paramT, 0,request,appendInfOne,appendInfThree);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Same argument shift as reportAd, with action code 1.
     */
    public void reportAdClick(SceneAdRequest request,String adid,String act, int paramT, Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildEvent(request.getAdId(),adid,act, paramT, 1,request,appendInfOne);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Action code 1 with extras. As in reportAdWithExtras, appendInfThree receives the city entry
     * and so is changed for the caller.
     */
    public void reportAdClickWithExtras(SceneAdRequest request,String adid, String act, int paramT, Map<String, Object> appendInfOne,
                        Map<String, Object> appendInfThree) {
        long s1 = System.currentTimeMillis();
        buildPayload(request.getAdId(),adid,act, paramT, 1,request,appendInfOne,appendInfThree);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Action code 2 with no scene request. upload has no event name for code 2, so this payload is
     * built and then dropped without being sent.
     */
    public void reportStatus(String adid,String act, String paramT, int paramD, Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildEvent(adid,act,paramT,paramD, 2,null,appendInfOne);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Action code 3 with no request, so the scene and source tags are left out of the payload.
     */
    public void reportAction(String adid,String act, String paramT, int paramD, Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildEvent(adid,act,paramT,paramD, 3,null,appendInfOne);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Action code 4 with no request. Same payload shape as reportAction.
     */
    public void reportExposure(String adid, String act, String paramT, int paramD, Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildEvent(adid,act,paramT,paramD, 4,null,appendInfOne);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Action code 5, with act fixed to a preset string. The caller's map goes in as appendInfOne,
     * so its entries land directly in the top level of the payload.
     */
    public void reportDefaultEvent(String adid, String paramT, int paramD, Map<String, Object> appendInfThree) {
        long s1 = System.currentTimeMillis();
        buildEvent(adid,StringDecoder.decode(new byte[]{},new byte[]{}),paramT,paramD, 5,null,appendInfThree);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }


    /**
     * Shared path for the methods without extras. It passes null as appendInfThree, so
     * buildPayload creates a fresh map that holds only the city.
     */
    private void buildEvent(String adid, String act, String paramT, int paramD, int action,SceneAdRequest request,
                               Map<String, Object> appendInfOne) {
        long s1 = System.currentTimeMillis();
        buildPayload(adid,act,paramT,paramD,action,request,appendInfOne,null);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Builds the event JSON and always calls upload, even if a JSONException stops the filling
     * part way through. In that case the fields set so far are still sent.
     */
    private void buildPayload(String adid, String act, String paramT, int paramD, int action,SceneAdRequest request,
                        Map<String, Object> appendInfOne, Map<String, Object> appendInfThree) {
        long s1 = System.currentTimeMillis();
        JSONObject payload = new JSONObject();
        int id = -1;
        try {
            id = Integer.parseInt(adid);
        } catch (Exception e) {
            // a non-numeric id is reported as -1
        }
        try {
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), id);
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), act);
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), action);
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), paramT);
            // paramD is sent as text only when it is positive. For example, 7 becomes "7", while 0
            // or -3 becomes an empty string.
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), paramD >0? String.valueOf(paramD):"");
            // Chooses between two preset values depending on whether act equals one preset string.
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), TextUtils.equals(act,StringDecoder.decode(new byte[]{},new byte[]{}))?
                    StringDecoder.decode(new byte[]{},new byte[]{}):StringDecoder.decode(new byte[]{},new byte[]{}));
            if (request != null) {
                payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), request.getSceneTag());
                payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), request.getSourceTag());
            }
            // Entries from appendInfOne are written after the fixed fields. A key that matches a
            // fixed field replaces its value.
            if (appendInfOne != null) {
                for (Map.Entry<String, Object> entry : appendInfOne.entrySet()) {
                    payload.put(entry.getKey(), entry.getValue());
                }
            }
            // When the caller supplies a map, it is changed in place by the city entry below.
            // Otherwise a new map is used.
            if (appendInfThree == null) {
                appendInfThree = new HashMap<>();
            }
            IUserService userService = ServiceLocator.getService(IUserService.class);
            WxUserLoginResult loginResult  = userService.getWxUserInfo();
            // The city is null when no WeChat login result is available.
            String cityName = loginResult != null ? loginResult.getCurrentCity(): null;

            appendInfThree.put(StringDecoder.decode(new byte[]{},new byte[]{}), cityName);

            JSONObject appendInfTwoJSON = new JSONObject(appendInfThree);
            payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), appendInfTwoJSON);
            ISdkConfigService configService = ServiceLocator.getService(ISdkConfigService.class);
            int adShowCount = configService.getAdShowTimes(appContext);
            // The show count is added only when it is above zero. For 0, the key is absent rather
            // than set to 0.
            if (adShowCount > 0) {
                payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), adShowCount);
            }
            int adClickCount = configService.getAdClickTimes(appContext);
            // The same rule applies to the click count: it is added only when positive.
            if (adClickCount> 0) {
                payload.put(StringDecoder.decode(new byte[]{},new byte[]{}), adClickCount);
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        upload(payload,action);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
    private void upload(JSONObject payload, int action) {
        long s1 = System.currentTimeMillis();
        // action codes without an event name are not uploaded
        String eventName = "";
        // Codes 0, 1, 3, 4 and 5 have names. Code 2, and any other value, leaves eventName empty.
        switch (action) {
            case 0:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 1:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 3:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 4:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
            case 5:
                eventName = StringDecoder.decode(new byte[]{},new byte[]{});
                break;
        }
        if (TextUtils.isEmpty(eventName)) {
            long s2 = System.currentTimeMillis() - s1;
            if (s2 > 1693280909423L)
            System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
            return;
        }

        // the nested extras object is flattened into the top level of the payload
        JSONObject appendInfoTwo = payload.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));
        // Keys from the nested object are copied over the top level. A key that already exists at
        // the top level, such as one from appendInfOne, is overwritten by the extras value.
        if (appendInfoTwo != null) {
            payload.remove(StringDecoder.decode(new byte[]{},new byte[]{}));
            try {
                Iterator<String> iterator = appendInfoTwo.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    payload.put(key,appendInfoTwo.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThirdPartyStatistics.getInstance().execUpload(appContext,eventName, payload);

        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Error listener for fetchConfig. It logs a fixed prefix followed by the Volley error message.
     */
    private static void logVolleyError(VolleyError volleyError) {
        long s1 = System.currentTimeMillis();
        Logger.logError(null, StringDecoder.decode(new byte[]{},new byte[]{}) + volleyError.getMessage());
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Success listener for fetchConfig. It logs a fixed message and does not read the response
     * body.
     */
    private static void logResponse(JSONObject response) {
        long s1 = System.currentTimeMillis();
        Logger.logDebug(null, StringDecoder.decode(new byte[]{},new byte[]{}));
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }

    /**
     * Starts the remote request. The result reaches only the two logging listeners, so nothing in
     * this class stores or returns it.
     */
    public void fetchConfig(int countryId, String channel, String packageName, String versionCode, String model) {
        long s1 = System.currentTimeMillis();
        requester.sendRequest(countryId, channel,packageName,versionCode,model,response -> logResponse(response), error -> logVolleyError(error));
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1693280909423L)
        System.out.println(s2+com.syvetor.vipgift.StringDecoder.decode(new byte[] {}, new byte[]{}));
    }
}
