/*
 * Loads and shows a single native ad through the bytedance openadsdk, as one ad source in a chain.
 * loadAd builds an AdSlot and requests the ad. On success the first returned ad is stored, wrapped
 * for the listener, and onAdLoaded fires. On an error or an empty result, the next source is tried
 * via loadNext and the failure is recorded. The stored ad is shared state: readAdvertiserInfo and
 * destroy rely on it, so a successful load must come first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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
 *   csj bidding ad loader
 */
public class TtNativeAdLoader extends AdWorker2 {

    /**
     * Set only by a non-empty load callback and null before that. readAdvertiserInfo dereferences
     * it without a check, so it needs a completed load.
     */
    private TTNativeAd nativeAd;

    public TtNativeAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String adMarkup) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adMarkup);
    }


    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTtAdNative();
        ttAdNative.loadNativeAd(buildAdSlot(), new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int errorCode, String errorMassage) {
                // Control passes to the next source before the failure stat is recorded.
                loadNext();
                loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMassage);
            }
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ttNativeAds) {
                // A null or empty list is treated exactly like onError.
                if (ttNativeAds == null || ttNativeAds.isEmpty()) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The slot asks for one ad, so only index 0 is kept.
                nativeAd = ttNativeAds.get(0);
                setRequestIds(nativeAd.getMediaExtraInfo());
                // nativeAdData is inherited state; the wrapper gets both the listener and this
                // loader.
                nativeAdData = new CsjNativeAdWrapper(nativeAd, adListener,TtNativeAdLoader.this);
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }


    private AdSlot buildAdSlot() {
        // The slot requests deep-link support, a 600x257 image, native type 2 and a single ad.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId)
                .setSupportDeepLink(true).setImageAcceptedSize(600, 257)
                .setNativeAdType(2).setAdCount(1);

        // bidding ad
        if (!TextUtils.isEmpty(adMarkup)) {
            // A non-empty markup turns this into a bidding request for that specific bid.
            builder.withBid(adMarkup);
        }
        // Runs after withBid, so the bid parameters are added on top of the markup.
        applyBidParams(builder);
        return builder.build();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return readAdvertiserInfo();
    }

    // Reads a field of the ad's superclass and calls a method on its value, both by reflection
    protected JSONObject readAdvertiserInfo() throws Throwable {
        // Looks the field up on the superclass of the concrete ad class. A missing field or method
        // throws out to the caller as a Throwable.
        Field declaredField = nativeAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(nativeAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) method.invoke(fieldValue);
        return jsonObject;
    }

    @Override
    protected String getBidToken() {
        // Reuses buildAdSlot, so the token request carries the same slot settings as the load.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 2);
    }

    @Override
    public void destroy() {
        // destroy may run before any ad loaded, and super.destroy runs in both cases.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
