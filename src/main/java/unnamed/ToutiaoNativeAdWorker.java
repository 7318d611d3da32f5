/*
 * Loads a single native feed ad through the bytedance open ad SDK and wraps it for display. The
 * bid token request and the load both use a slot built from the position id, an optional ad markup
 * and the parent's bid parameters. A successful load keeps the first ad, records its request ids,
 * stores a wrapper in nativeAdData and notifies the listener. An error or empty result calls
 * loadNext and records the failure. The kept ad is later read by reflection for advertiser info
 * and destroyed with the worker.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流
 */
public class ToutiaoNativeAdWorker extends AdWorker2 {

    /**
     * Set only by a successful load; readAdvertiserJson needs it non-null, and destroy releases
     * it.
     */
    private TTNativeAd nativeAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertiserJson();
    }

    public ToutiaoNativeAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String adSourceId) {
        super(ctx, adSource, positionConfigItem, adListener, params, adSourceId);
    }

    @Override
    protected String getBidToken() {
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        AdSlot adSlot = buildAdSlot();
        // A fresh slot is built on each call, so the token reflects the current position id,
        // markup and bid parameters.
        String token = ttAdManager.getBiddingToken(adSlot, false, 1);
        return token;
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative mTTAdNative = createTtAdNative();

        mTTAdNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                // The error code and SDK message are joined into one failure text after moving on
                // to the next source.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null or empty list is treated like onError.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only the first ad is used, matching the ad count of one requested in the
                    // slot.
                    nativeAd = ads.get(0);
                    setRequestIds(nativeAd.getMediaExtraInfo());
                    nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener, ToutiaoNativeAdWorker.this);
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
            }
        });

    }
    /**
     * 按照条件构建AdSlot
     */
    private AdSlot buildAdSlot() {

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 257)
                .setNativeAdType(1)
                .setAdCount(1);

        // A non-empty markup is attached with withBid; a null or empty one leaves the slot without
        // a bid.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }

        applyBidParams(builder);


        return builder.build();
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeView();
    }

    /**
     * Reads the advertiser JSON by reflection on the ad object held by the SDK's native ad.
     */
    protected JSONObject readAdvertiserJson() throws Throwable {
        // Reads a field declared on the superclass of the SDK ad object, then calls a no-argument
        // declared method on its value; a missing member, a failed cast or a null nativeAd is
        // thrown to the caller.
        Field innerField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object innerAd = innerField.get(nativeAd);

        Method infoMethod = innerAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject advertiserJson = (JSONObject) infoMethod.invoke(innerAd);
        return advertiserJson;
    }
    @Override
    public void destroy() {
        // The SDK ad is released before the parent's cleanup runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
