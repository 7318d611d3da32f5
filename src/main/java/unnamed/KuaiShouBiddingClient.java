/*
 * Asks a server for bids on an ad position and hands the outcome to a NetCallback, through one
 * shared instance. requestBidding reads a global loader flag on each call to pick a path. One path
 * posts a protobuf request, built from a token and the position id, to a URL on the shared host;
 * the other posts JSON, with activity data, the earlier ad response and the location id, to a
 * fixed URL. The protobuf path passes on the parsed Resp as it is. The JSON path rebuilds the JSON
 * reply into a Resp that wraps an origin-response message. Both paths report failure through
 * onFail with a message string.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.utils.TokenUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdBids;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.AdImpInfo;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.KsOriginResponse;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Req;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean.Resp;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBiddingClient extends BaseRequest{

    /**
     * The holder class is initialised on the first call, so the JVM creates the single instance
     * then, once, with its class-initialisation locking. Later calls return that same object.
     */
    public static KuaiShouBiddingClient getInstance() {
        long startTime = System.currentTimeMillis();
        long elapsed;

        KuaiShouBiddingClient instance = KuaiShouBiddingClient.InstanceHolder.INSTANCE;

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * Runs when the holder class first loads, so whatever context AdConfig holds at the first
     * getInstance call is the one passed to BaseRequest.
     */
    protected KuaiShouBiddingClient() {
        super(AdConfig.getContext());
    }

    /**
     * The flag is read on every call, so a change takes effect on the next request. adRsp is used
     * only by the JSON path. traceId is sent as a string on that path but parsed as a long on the
     * protobuf path.
     */
    public final void requestBidding(String locationId, String traceId, String adRsp, NetCallback<Resp> callback) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        if(AdLoaderConfig.getInstance().isOriginRequestEnabled()) {
            this.sendOriginRequest(locationId, traceId, AdLoaderConfig.getInstance().getActivityData(), adRsp, callback);
        } else {
            this.sendRequest(locationId, traceId, callback);
        }

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void sendRequest(String locationId, String traceId, NetCallback<Resp> callback) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        // Long.parseLong throws for a null or non-numeric traceId, and nothing here catches it, so
        // the exception reaches the caller of requestBidding instead of onFail. The token is
        // derived from locationId. The listeners route the result to deliverResponse or
        // deliverError.
        ProtoRequest request = (ProtoRequest) ProtoRequest.newRequest(this.context, Resp.getDefaultInstance()).setMessage(Req.newBuilder().setSdkToken(TokenUtils.createToken(locationId)).addAdImpInfo(AdImpInfo.newBuilder().setPosId(Long.parseLong(traceId)).build()).build()).url(UrlBuilder.buildUrl(UrlBuilder.getHost(), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))).method(Request.Method.POST).success((Response.Listener<Resp>)(response) -> {
            deliverResponse(callback, response);
        }).fail((Response.ErrorListener)(error) -> {
            deliverError(callback, error);
        }).build();
        // The callback is invoked only from the listeners registered above, never directly by this
        // method.
        request.send();

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The response is printed as JSON only when debug logging is on, because printToString
     * serialises the whole message. onSuccess is then called with the unchanged Resp.
     */
    private static void deliverResponse(NetCallback callback, Resp response) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        if(Logger.isDebugEnabled()) {
            Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + JsonFormat.printToString(response));
        }

        callback.onSuccess(response);

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error's message reaches the callback; any status code or network response on the
     * VolleyError is dropped, and the message can be null.
     */
    private static void deliverError(NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        callback.onFail(error.getMessage());

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds a body with three top-level fields plus an array holding one impression object, made
     * of traceId and the constant 1. A JSON or queueing exception is caught and reported through
     * onFail at once, on the caller's thread, instead of later from a listener.
     */
    private final void sendOriginRequest(String locationId, String traceId, String activityData, String adRsp, NetCallback<Resp> callback) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        String url = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

        try {
            JSONObject requestBody = new JSONObject();
            requestBody.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), activityData);
            requestBody.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), adRsp);
            requestBody.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), locationId);
            JSONArray adImpInfo = new JSONArray();
            JSONObject adimp = new JSONObject();
            adimp.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), traceId);
            adimp.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), 1);
            // Setting index 0 on the empty array gives a one-element array.
            adImpInfo.put(0, adimp);
            requestBody.put(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), adImpInfo);
            Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
            Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + requestBody.toString());
            Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            // In Volley, method code 1 is POST. The request goes onto the shared queue, and the
            // reply or error comes back later through the two lambdas.
            RequestQueueProvider.getRequestQueue(AdConfig.getContext()).add(new JsonObjectRequest(1, url, requestBody, (response) -> {
                handleOriginResponse(url, callback, response);
            }, (error) -> {
                handleOriginError(url, callback, error);
            }));
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the JSON reply into a Resp. Missing fields take defaults: -1 for result, llsid and
     * creative id, 0 for both eCPM values, and an empty string for the text fields. For example, a
     * reply with llsid 42 and a bid array of one object and one null gives request id "42" and one
     * AdBids entry. A reply without llsid gives request id "-1".
     */
    private static void handleOriginResponse(String url, NetCallback callback, JSONObject response) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + response.toString());
        Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));

        try {
            long result = response.optLong(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), -1L);
            String errorMsg = response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "");
            long llsid = response.optLong(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), -1L);
            KsOriginResponse.Builder originResponseBuilder = KsOriginResponse.newBuilder().setResult(result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "")).setCookie(response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "")).setImpAdInfo(response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "")).setExtra(response.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), ""));
            // optJSONArray returns null when the key is absent or not an array, so a reply without
            // bids still succeeds, just with no AdBids.
            JSONArray adBids = response.optJSONArray(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            if(adBids != null && adBids.length() > 0) {
                for(int i = 0; i < adBids.length(); ++i) {
                    JSONObject adBid = adBids.optJSONObject(i);
                    // Entries that are not JSON objects come back null from optJSONObject and are
                    // skipped, not failed.
                    if(adBid != null) {
                        originResponseBuilder.addAdBids(AdBids.newBuilder().setCreativeId(adBid.optLong(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), -1L)).setEcpm(adBid.optLong(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(adBid.optLong(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(adBid.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(adBid.optString(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), "")).build());
                    }
                }
            }

            // The request id is the numeric llsid turned into text, so it comes out as "-1" when
            // the field was missing.
            callback.onSuccess(Resp.newBuilder().setRequestId("" + llsid).setKsOriginResponse(originResponseBuilder.build()).build());
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private static void handleOriginError(String url, NetCallback callback, VolleyError error) {
        long startTime = System.currentTimeMillis();
        long elapsed;

        // The fixed fallback message is used only when Volley passes a null error; otherwise the
        // error's own message, which may itself be null, replaces it.
        String errorMsg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
        if(error != null) {
            errorMsg = error.getMessage();
        }

        Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + url);
        Logger.logInfo(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + errorMsg);
        Logger.logVerbose(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        callback.onFail(errorMsg);

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Supplies BaseRequest with a fixed service path string.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long elapsed;

        String path = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Returns the same shared host that the protobuf path passes to UrlBuilder, so both resolve
     * against one server.
     */
    @Override
    protected String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        long elapsed;

        String baseUrl = UrlBuilder.getHost();

        elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1693280909224L){
        System.out.println(elapsed+com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return baseUrl;
    }

    /**
     * Holds the instance in a static final field of a nested class, so it is created only when
     * getInstance first touches this class.
     */
    private static class InstanceHolder {
        private static final KuaiShouBiddingClient INSTANCE = new KuaiShouBiddingClient();
    }
}
