/*
 * Builds an ad bid request from the app, device and network state, sends it as a JSON POST and
 * reports the parsed answer to a caller's callback. A single shared BidClient is created lazily
 * through a holder class. requestBid fills a BidRequest with one impression, the app details and
 * the device details, turns it into JSON with fastjson, then hands it to RequestBuilder on the
 * inherited requestQueue. The network reply comes back through onBidSuccess, which turns it into a
 * BidResponse, or through onBidError, which passes on only the error text.
 */
package unnamed;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.base.net.BaseRequest;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.RequestBuilder;
import com.telmeno.core.base.net.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go through the requestQueue inherited from BaseRequest, which is set up in the private
 * constructor.
 */
public final class BidClient extends BaseRequest {

    /**
     * The JVM initializes this holder class only once and under a lock, so concurrent first calls
     * to getInstance() still share one BidClient.
     */
    private static class InstanceHolder {
        private static final BidClient INSTANCE = new BidClient();
    }

//声明了一个内部静态类InstanceHolder，它包含了一个静态常量INSTANCE，这个常量持有BidClient的实例。这样，只有在第一次调用getInstance()方法时，INSTANCE才会被初始化，从而实现了懒加载。

    public static BidClient getInstance() {
        long currentTimeMillis = System.currentTimeMillis();
        BidClient instance = InstanceHolder.INSTANCE;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909405L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }
    //创建单例

    private BidClient() {
        // The context passed up is whatever AdConfig returns when getInstance() is first called.
        super(AdConfig.getContext());
    }


    /**
     * Works asynchronously: the result reaches the caller only through listener. If the request
     * object cannot be turned into a JSONObject, nothing is sent and listener is never called.
     */
    public void requestBid(String appId, String placementId, String sdkToken, NetCallback<BidResponse> listener) {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest request = new BidRequest();
        //创建了一个 BidRequest 类的实例，用于存储广告竞价所需的各种信息。
        BidRequest.Impression imp = new BidRequest.Impression();
        //创建了一个 BidRequest.Impression 类的实例，用于存储广告展示的相关信息。
        imp.placementId = placementId;
        imp.displayManager = StringDecoder.decode(new byte[]{},
                new byte[]{});
        //设置广告展示管理器（displayManager）和其版本（displayManagerVersion）为固定值
        imp.displayManagerVersion = StringDecoder.decode(new byte[]{}, new byte[]{});
        //设置出价的货币单位（bidFloorCurrency）
        imp.bidFloorCurrency = StringDecoder.decode(new byte[]{}, new byte[]{});
        //使用：工具类 StringDecoder 的静态方法 decode 来解码一个固定的字符串
        List<BidRequest.Impression> images=new ArrayList<>();
        // The request always carries exactly one impression, the one built above.
        images.add(imp);
        request.impressions = images;


        BidRequest.App app = new BidRequest.App();
       //创建了一个 BidRequest.App  类的实例，用于存储应用的相关信息。
        app.appId = appId;
        app.version = AppUtils.getAppVersionName();
        app.bundle = AppUtils.getAppPackageName();
        // Orientation and deviceType below are fixed values, not read from the device.
        app.orientation = 1;
        app.appName = AppUtils.getAppName();
        request.app = app;

        //设备的相关信息被设置到device对象中
        BidRequest.Device device = new BidRequest.Device();
        //创建了一个 BidRequest.Device 类的实例，用于存储设备的相关信息
        device.userAgent = DeviceIds.getWebUserAgent();
      //获取当前设备的UserAgent信息的函数
        device.deviceType = 1;
        device.brand = Build.BRAND;
        //device.brand 被设置为 Build.BRAND，这个属性可以获取到设备的品牌名称
        device.make= Build.MANUFACTURER;
        //device.make 字段被设置为 Build.MANUFACTURER 的值，即制造商的名称
        device.model = Build.MODEL;
        device.os = StringDecoder.decode(new byte[]{},
                new byte[]{});

        device.osVersion = Build.VERSION.RELEASE;

        // height and screenHeight both come from getScreenHeight, but width uses the app's screen
        // width while screenWidth below uses the full screen width, so the two width fields can
        // differ.
        device.height = ScreenUtils.getScreenHeight();
        device.width = ScreenUtils.getAppScreenWidth();

        device.language = StringDecoder.decode(new byte[]{}, new byte[]{});

        // The hash case only narrows the choice; the equals check confirms it. A name that matches
        // none of the three leaves operator at -1.
        String simOperatorByMnc = PhoneUtils.getSimOperatorByMnc();
        // 按运营商名称选择 mccmnc 的值
        int operator = -1;
        switch (simOperatorByMnc.hashCode()) {
            case 618596989:
                if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operator = 0;
                }
                break;
            case 618663094:
                if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operator = 1;
                }
                break;
            case 618558396:
                if (simOperatorByMnc.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    operator = 2;
                }
                break;
        }
        // With operator at -1, no case matches and mccmnc keeps its default of null.
        switch (operator) {
            case 0:
                device.mccmnc = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                device.mccmnc = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
            case 2:
                device.mccmnc = StringDecoder.decode(new byte[]{},
                        new byte[]{});
                break;
        }

        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // Ethernet maps to 101 and Wi-Fi to 100, 2G, 3G and 4G map to their generation number, and
        // every other type, including no network, maps to 0.
        if (networkType == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
            device.connectionType = 101;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            device.connectionType = 100;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_2G) {
            device.connectionType = 2;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_3G) {
            device.connectionType = 3;
        } else if (networkType == NetworkUtils.NetworkType.NETWORK_4G) {
            device.connectionType = 4;
        } else {
            device.connectionType = 0;
        }

        // Each identifier is read first and its HashUtil.hashString value is computed from it
        // right after, so the raw and hashed fields describe the same value.
        device.imei = DeviceIds.getImei(AdConfig.getContext());

        device.imeiMd5 = HashUtil.hashString(device.imei);

        device.oaid = AdConfig.getParams().getOaid();

        device.oaidMd5 = HashUtil.hashString(device.oaid);

        device.dpid = DeviceIds.getUniqueId(AdConfig.getContext());

        device.dpidMd5 = HashUtil.hashString(device.dpid);
        device.screenHeight = ScreenUtils.getScreenHeight();
        device.screenWidth = ScreenUtils.getScreenWidth();
        request.device = device;
        request.sdkToken = sdkToken;

        // The URL is put together here from UrlBuilder.getHost() and two path parts. getBaseUrl()
        // is not used for it.
        String url = UrlBuilder.buildUrl(
                UrlBuilder.getHost(),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        // fastjson writes the @JSONField names as keys and by default leaves out null fields. The
        // string is then parsed again into the org.json JSONObject that RequestBuilder.json takes.
        // A JSONException at that step is swallowed, and no request is made.
        try {
            String value = JSON.toJSONString(request);
            JSONObject object=new JSONObject(value);
            (RequestBuilder
                    .create(requestQueue)
                    .url(url)
                    .json(object)
                    .method(Request.Method.POST)
                    .success((Response.Listener<JSONObject>) object1 -> onBidSuccess(listener, object1))
                    .fail((Response.ErrorListener) error -> onBidError(listener, error))
                    .build())
                    .request();
        } catch (JSONException ignored) {
        }

        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909405L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The reply is turned back into a string so that fastjson can map it onto BidResponse through
     * its field annotations.
     */
    private static void onBidSuccess(NetCallback<BidResponse> listener, JSONObject object1) {
        long currentTimeMillis = System.currentTimeMillis();
        listener.onSuccess(JSON.parseObject(object1.toString(),BidResponse.class));
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909405L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the error message is passed on. A VolleyError can have a null message, for example on a
     * timeout, so onFail must accept null.
     */
    private static void onBidError(NetCallback<BidResponse> listener, VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        listener.onFail(error.getMessage());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909405L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getBaseUrl() {
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1693280909405L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns null. requestBid builds its own URL instead.
        return null;
    }
}
