/*
 * Requests one express draw-feed ad from the ad SDK, renders it and attaches its view to the
 * banner container passed in the worker params. loadAd builds a slot with buildAdSlot and sends it
 * through createTtAdNative. The first returned ad is stored in nativeExpressAd, given an
 * interaction listener and rendered. Its callbacks either forward to adListener or record a
 * failure and move on with loadNext. doShow, getAdInfoJson and destroy all work on that stored ad,
 * so they only have something to act on after a load has delivered one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

public class TtExpressBannerAd extends AdWorker2 {

    /**
     * Set only in onNativeExpressAdLoad and cleared in destroy; doShow and destroy check it for
     * null, but getAdInfoJson dereferences it directly.
     */
    TTNativeExpressAd nativeExpressAd;

    public TtExpressBannerAd(Context ctx, AdSource ts, PositionConfigBean.PositionConfigItem pi, IAdListener adlistener, AdWorkerParams params, String requestId) {
        super(ctx, ts, pi, adlistener, params,requestId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Uses the same slot that loadAd would build, so the token reflects the current container
        // size and any adMarkup already held.
        String token = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,9);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The request is asynchronous: loadAd returns right after this call, and the outcome
        // arrives later in onError or onNativeExpressAdLoad.
        ttAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // Code and message go into one log line and one failure string, and the failure is
                // recorded before loadNext hands over to the next source.
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long startTime = System.currentTimeMillis();
                // A null or empty list counts as a failure, but only loadNext runs here, so no
                // failure stat is recorded for this case.
                if (ads == null || ads.size() == 0) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909036L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is kept, which matches the single ad requested through
                // setAdCount(1) in buildAdSlot.
                nativeExpressAd = ads.get(0);
                setRequestIds(nativeExpressAd.getMediaExtraInfo());
                nativeExpressAd.setCanInterruptVideoPlay(true);
                nativeExpressAd.setDownloadListener(new AdDownloadListener(TtExpressBannerAd.this));

                // The listener is registered before render() is called below, so it is already in
                // place when rendering reports success or failure.
                nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) adListener.onAdClicked();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909035L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909035L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long startTime = System.currentTimeMillis();
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadNext();
                        loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909035L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909035L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                nativeExpressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909036L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Size comes from the banner container when it has a positive width and height, otherwise from
     * the app screen. For example, a 1080×300 px container gives an express size of pxToDp(1080)
     * by pxToDp(300) dp and an image size of 1080×300 px. A container not yet laid out, with a
     * width of 0, falls back to the full screen size, as do a null params and a null container.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        int width = ScreenUtils.getAppScreenWidth();
        int height = ScreenUtils.getAppScreenHeight();

        if (params != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            if (bannerContainer != null) {
                width = bannerContainer.getWidth();
                height = bannerContainer.getHeight();
                if (width <= 0 || height <= 0) {
                    width = ScreenUtils.getAppScreenWidth();
                    height = ScreenUtils.getAppScreenHeight();
                }
            }
        }

        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(DensityConverter.pxToDp(width), DensityConverter.pxToDp(height)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(width, height)
                .setOrientation(TTAdConstant.VERTICAL);
        // When adMarkup holds a bid response, the slot carries it via withBid. With null or empty
        // markup, the slot is built without it.
        if(!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Called after all base settings, so whatever applyBidParams sets on the builder is in
        // place when build() runs.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity act) {
        long startTime = System.currentTimeMillis();
        if (nativeExpressAd != null) {
            // The view is added only when it has no parent, so a repeated doShow does not try to
            // attach the same view again, which Android rejects with an IllegalStateException.
            // With no params or no container, nothing is shown and no error is raised.
            if (nativeExpressAd.getExpressAdView().getParent() == null) {
                if (params != null && params.getBannerContainer() != null) {
                    params.getBannerContainer().addView(nativeExpressAd.getExpressAdView());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject adInfo = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    // Reads the ad info JSON from a private field of the SDK's ad implementation via reflection
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Goes two levels up the runtime class of the loaded ad, reads a declared field there,
        // then invokes a declared method on that field's value and casts the result to JSONObject.
        // Any change in that class layout surfaces as NoSuchFieldException, NoSuchMethodException
        // or ClassCastException. A null nativeExpressAd or a null field value ends in a
        // NullPointerException.
        Class tempClazz = nativeExpressAd.getClass().getSuperclass().getSuperclass();
        Field declaredField = tempClazz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object fieldValue = declaredField.get(nativeExpressAd);
        Class fieldValueClazz = fieldValue.getClass();
        Method infoMethod = fieldValueClazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // After the SDK ad is destroyed, the field is nulled, so a later doShow or a second
        // destroy skips the ad instead of touching a destroyed object.
        super.destroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909036L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
