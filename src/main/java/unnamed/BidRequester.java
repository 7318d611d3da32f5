/*
 * Builds a server-to-server bid request from app, ad-unit and device data, sends it, and hands
 * either a bid response or an error message to a NetCallback. requestBid picks one of two
 * transports from AdLoaderConfig's bidding flag: a protobuf POST through ProtoRequest, or a JSON
 * POST of a BidRequest2 object through the shared Volley queue. Both paths give the callback the
 * same GDTS2SBiddingBean.Resp type; the JSON path gets there by copying response fields into a
 * Resp builder in parseBidResponse. The class declares no fields of its own, so each call builds
 * its request from scratch.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.RequestQueueProvider;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.UrlBuilder;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BidRequester extends BaseRequest {

    /**
     * Holder idiom: the JVM initialises this nested class on the first call to get(), so the
     * single BidRequester is built lazily and exactly once, with no explicit locking.
     */
    private static class InstanceHolder {
        private static final BidRequester INSTANCE = new BidRequester();

        static BidRequester get() {
            long startTime = System.currentTimeMillis();
            BidRequester instance = INSTANCE;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909127L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        }
    }

    /**
     * Returns the shared instance; the first call triggers construction through InstanceHolder.
     */
    public static BidRequester getInstance() {
        long startTime = System.currentTimeMillis();
        BidRequester bidRequester = InstanceHolder.get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidRequester;
    }

    /**
     * Hands BaseRequest the context AdConfig holds at the moment of first access;
     * sendJsonBidRequest instead reads AdConfig.getContext() afresh on each call.
     */
    private BidRequester() {
        super(AdConfig.getContext());
    }

    /**
     * Returns null because neither send path relies on a service name: sendBidRequest builds its
     * URL with UrlBuilder and sendJsonBidRequest uses its own URL string.
     */
    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * str, str2 and str3 are the app id, ad-unit id and buyer id on both paths. str4 is used only
     * when bidding is enabled, where it becomes the device IP in the JSON request; the protobuf
     * path ignores it.
     */
    public void requestBid(String str, String str2, String str3, String str4, NetCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        if (AdLoaderConfig.getInstance().isBiddingEnabled()) {
            sendJsonBidRequest(str, str2, str3, str4, responseCallback);
        } else {
            sendBidRequest(str, str2, str3, responseCallback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Assembles the Ext, App, Imp and Device messages into one Req and POSTs it as protobuf to a
     * URL built from UrlBuilder's host plus two path parts. Volley's success listener routes to
     * deliverResponse and the error listener to deliverError, so the callback hears back only
     * asynchronously.
     */
    private void sendBidRequest(String appId, String adUnitId, String buyerId, NetCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        // Connection codes: ethernet 1, Wi-Fi 2, 2G 4, 3G 5, 4G 6. Any other network type,
        // including none, keeps 0; for example a Wi-Fi device sends 2.
        int connectionType = 0;
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            connectionType = 6;
        }
        // Each value passes through StringUtils.orEmpty before reaching a protobuf builder setter,
        // because generated setters throw NullPointerException on null.
        GDTS2SBiddingBean.Ext build = GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(StringUtils.orEmpty(buyerId)).build();
        GDTS2SBiddingBean.App build2 = GDTS2SBiddingBean.App.newBuilder().setId(StringUtils.orEmpty(appId)).setBundle(StringUtils.orEmpty(AppUtils.getAppPackageName())).setName(StringUtils.orEmpty(AppUtils.getAppName())).build();
        // The video size describes the app window (getAppScreenHeight/Width), not the physical
        // screen.
        GDTS2SBiddingBean.Imp build3 = GDTS2SBiddingBean.Imp.newBuilder().setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{})).setTagid(StringUtils.orEmpty(adUnitId)).setVideo(GDTS2SBiddingBean.Video.newBuilder().setH(ScreenUtils.getAppScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).build()).build();
        // The device message combines the web user agent, the screen height, the connection code
        // from above, the IMEI-based ifa, Build fields, fixed OS/type/language/country strings,
        // and an extension carrying OAID and Android ID.
        GDTS2SBiddingBean.Device build4 = GDTS2SBiddingBean.Device.newBuilder().setUa(StringUtils.orEmpty(DeviceIds.getWebUserAgent())).setH(ScreenUtils.getScreenHeight()).setW(ScreenUtils.getAppScreenWidth()).setConnectiontype(connectionType).setIfa(StringUtils.orEmpty(DeviceIds.getImei(AdConfig.getContext()))).setMake(StringUtils.orEmpty(Build.MANUFACTURER)).setModel(StringUtils.orEmpty(Build.MODEL)).setOsv(StringUtils.orEmpty(Build.VERSION.RELEASE)).setOs(StringDecoder.decode(new byte[]{}, new byte[]{})).setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{})).setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{})).setGeo(GDTS2SBiddingBean.Geo.newBuilder().setCountry(StringDecoder.decode(new byte[]{}, new byte[]{})).build()).setExt(GDTS2SBiddingBean.DeviceExt.newBuilder().setOaid(StringUtils.orEmpty(AdConfig.getParams().getOaid())).setAndroidId(StringUtils.orEmpty(DeviceIds.getAndroidId(AdConfig.getContext()))).build()).build();
        ((ProtoRequest) ProtoRequest.newRequest(context, GDTS2SBiddingBean.Resp.getDefaultInstance()).setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(build).setApp(build2).addImp(build3).setDevice(build4).build()).url(UrlBuilder.buildUrl(UrlBuilder.getHost(), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))).method(Request.Method.POST).success((Response.Listener<GDTS2SBiddingBean.Resp>) resp -> deliverResponse(responseCallback, resp)).fail((Response.ErrorListener) volleyError -> deliverError(responseCallback, volleyError)).build()).send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prints the response in protobuf JSON text form only when debug logging is on, then passes
     * the parsed Resp unchanged to onSuccess.
     */
    private static void deliverResponse(NetCallback responseCallback, GDTS2SBiddingBean.Resp resp) {
        long startTime = System.currentTimeMillis();
        if (Logger.isDebugEnabled()) {
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(resp));
        }
        responseCallback.onSuccess(resp);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes only the VolleyError's message string to onFail, so status code and response body go
     * no further than here.
     */
    private static void deliverError(NetCallback responseCallback, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        responseCallback.onFail(volleyError.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same request content as sendBidRequest, but as a BidRequest2 object and without
     * StringUtils.orEmpty, so a null id or identifier is stored as null rather than as an empty
     * string. This path also adds the caller's IP and a hashed device id.
     */
    private void sendJsonBidRequest(String appId, String adUnitId, String buyerId, String ip, NetCallback<GDTS2SBiddingBean.Resp> responseCallback) {
        long startTime = System.currentTimeMillis();
        BidRequest2 bidRequest2 = new BidRequest2();
        // The request id and the impression id both come from
        // AdStatisticsReporter.getDeviceInfo(), one call each.
        bidRequest2.requestId = AdStatisticsReporter.getDeviceInfo();
        BidRequest2.Impression impression = new BidRequest2.Impression();
        impression.id = AdStatisticsReporter.getDeviceInfo();
        impression.bidFloorCur = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest2.Impression.Video video = new BidRequest2.Impression.Video();
        video.h = ScreenUtils.getAppScreenHeight();
        video.w = ScreenUtils.getAppScreenWidth();
        impression.video = video;
        impression.tagId = adUnitId;
        List<BidRequest2.Impression> imp = new ArrayList<>();
        imp.add(impression);
        bidRequest2.imp = imp;
        BidRequest2.App app = new BidRequest2.App();
        app.id = appId;
        app.bundle = AppUtils.getAppPackageName();
        app.name = AppUtils.getAppName();
        bidRequest2.app = app;
        BidRequest2.Device device = new BidRequest2.Device();
        device.ua = DeviceIds.getWebUserAgent();
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Same mapping as in sendBidRequest, with an explicit else setting 0 for unlisted network
        // types.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 1;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 4;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 5;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 6;
        } else {
            device.connectionType = 0;
        }
        device.ifa = DeviceIds.getImei(AdConfig.getContext());
        // didMd5 is derived from ifa by HashUtil.hashString, so it must be computed after ifa is
        // set.
        device.didMd5 = HashUtil.hashString(device.ifa);
        device.ip = ip;
        BidRequest2.Device.Geo geo = new BidRequest2.Device.Geo();
        geo.country = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.geo = geo;
        device.make = Build.MANUFACTURER;
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.osVersion = Build.VERSION.RELEASE;
        device.deviceType = StringDecoder.decode(new byte[]{}, new byte[]{});
        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});
        BidRequest2.Device.DeviceExtension deviceExtension = new BidRequest2.Device.DeviceExtension();
        deviceExtension.oaid = AdConfig.getParams().getOaid();
        deviceExtension.androidId = DeviceIds.getAndroidId(AdConfig.getContext());
        device.extension = deviceExtension;
        bidRequest2.device = device;
        BidRequest2.RequestExt requestExt = new BidRequest2.RequestExt();
        requestExt.buyerId = buyerId;
        bidRequest2.ext = requestExt;
        // The target URL is a fixed decoded string here, not built by UrlBuilder, and is captured
        // by both listeners below for their logs.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            // fastjson serialises the object graph, and the text is re-parsed into org.json's
            // JSONObject because Volley's JsonObjectRequest takes that type as its body.
            JSONObject jSONObject = new JSONObject(JSON.toJSONString(bidRequest2));
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
            Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Method code 1 is Volley's Request.Method.POST. The success listener converts the
            // reply in parseBidResponse and the error listener goes to handleJsonError; the
            // request runs on the queue from RequestQueueProvider rather than through
            // ProtoRequest.
            RequestQueueProvider.getRequestQueue(AdConfig.getContext()).add(new JsonObjectRequest(1, url, jSONObject,
                    response -> parseBidResponse(url, bidRequest2, responseCallback, response),
                    volleyError -> handleJsonError(url, responseCallback, volleyError)));
        } catch (Exception e) {
            // A serialisation or enqueue failure is reported straight away on the calling thread,
            // before any network traffic.
            responseCallback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Turns the JSON bid response into a Resp so callers of both transports see one type.
     * Top-level strings default to an empty string when absent. Each seat-bid object becomes a
     * SeatBid, and each bid object in it becomes a Bid; array entries that are not objects are
     * skipped.
     */
    private static void parseBidResponse(String str, BidRequest2 bidRequest2, NetCallback responseCallback, JSONObject jSONObject) {
        long startTime = System.currentTimeMillis();
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + jSONObject.toString());
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            GDTS2SBiddingBean.Resp.Builder newBuilder = GDTS2SBiddingBean.Resp.newBuilder();
                    // optString with an explicit empty default means a missing key never leaves a
                    // builder field unset.
                    newBuilder.setId(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    newBuilder.setBidid(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    newBuilder.setCur(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    newBuilder.setToken(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    newBuilder.setNbr(jSONObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (optJSONArray != null && optJSONArray.length() > 0) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                    // A seat bid is added even when its bid array is missing or empty, giving a
                    // SeatBid with no bids.
                    if (optJSONObject2 != null) {
                        GDTS2SBiddingBean.SeatBid.Builder newBuilder2 = GDTS2SBiddingBean.SeatBid.newBuilder();
                        newBuilder2.setSeat(optJSONObject2.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                        JSONArray optJSONArray2 = optJSONObject2.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (optJSONArray2 != null && optJSONArray2.length() > 0) {
                            for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
                                JSONObject optJSONObject3 = optJSONArray2.optJSONObject(i2);
                                if (optJSONObject3 != null) {
                                    GDTS2SBiddingBean.Bid.Builder newBuilder3 = GDTS2SBiddingBean.Bid.newBuilder();
                                    // The price is read as a string and parsed, falling back to a
                                    // fixed default string; a value that is not numeric throws
                                    // NumberFormatException, and the catch below then fails the
                                    // whole response instead of skipping that bid.
                                    newBuilder3.setPrice(Double.parseDouble(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))));
                                    newBuilder3.setLurl(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setNurl(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setId(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setImpid(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setCid(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setCrid(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    newBuilder3.setBundle(optJSONObject3.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                                    // Missing bid height and width fall back to the device height
                                    // and width sent in the request, for example a request with
                                    // height 1920 yields Bid height 1920 when the reply omits it.
                                    newBuilder3.setH(optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest2.device.height));
                                    newBuilder3.setW(optJSONObject3.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), bidRequest2.device.width));
                                    newBuilder2.addBid(newBuilder3.build());
                                }
                            }
                        }
                        newBuilder.addSeatbid(newBuilder2.build());
                    }
                }
            }
            // onSuccess runs inside the try, so an exception thrown by the callback itself is also
            // caught and reported to the same callback through onFail.
            responseCallback.onSuccess(newBuilder.build());
        } catch (Exception e) {
            // Reports any parse failure by its exception message, and no partial Resp is
            // delivered.
            responseCallback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs the URL and the error message, then reports the message to onFail.
     */
    private static void handleJsonError(String str, NetCallback responseCallback, VolleyError volleyError) {
        long startTime = System.currentTimeMillis();
        // Starts from a fixed message so that a null VolleyError still yields a string; a non-null
        // error replaces it with getMessage(), whatever that returns.
        String message = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (volleyError != null) {
            message = volleyError.getMessage();
        }
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        Logger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        Logger.logVerbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        responseCallback.onFail(message);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909128L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
