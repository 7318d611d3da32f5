/*
 * Loads a single express banner ad through the TTAdNative SDK, renders it, and attaches its view
 * to the banner container from params when shown. loadAd builds a slot with createAdSlot, keeps
 * the first returned ad in nativeExpressAd and wires an interaction listener that forwards click,
 * show and render-success events to adListener. Load errors, empty results and render failures all
 * end in loadNext. doShow needs a prior successful load and reuses the stored listener,
 * getAdvertisersInformation reads data out of the loaded ad, and onDestroy releases the ad so
 * later calls find nothing to show.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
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

public class ExpressBannerAdWorker extends AdWorker2 {

    /**
     * The one ad kept from the latest load; null before loading and after onDestroy, and read by
     * doShow, the dislike callback and getAdInfoJson.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Kept as a field so doShow can reattach the same listener that loadAd built; stays null until
     * a load returns at least one ad.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;

    /**
     * Protected and mutable so a subclass can change it; createAdSlot reads it each time it builds
     * a slot, as the height half of the accepted express view size.
     */
    protected int adHeight = 0;

    public ExpressBannerAdWorker(Context ctx, AdSource loader, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams requestParams, String bidToken) {
        super(ctx, loader, positionConfigItem, adListener, requestParams, bidToken);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject json = getAdInfoJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // A fresh slot is built here, so the token reflects the current container width,
        // positionId and any bid markup at call time.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),true,1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();

        // The slot is created per load, so a container laid out since the last load yields a new
        // accepted width.
        AdSlot adSlot = createAdSlot();
        createTtAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The code and message are joined into one string for loadFailStat, then loadNext
                // runs, the same follow-up used for empty results and render failures.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long startTime = System.currentTimeMillis();

                // A null or empty list is handled like an error, but without calling loadFailStat.
                if(list == null || list.size() == 0){
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909038L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only the first ad is used, matching setAdCount(1) in createAdSlot.
                nativeExpressAd = list.get(0);
                setRequestIds(nativeExpressAd.getMediaExtraInfo());
                // The download listener is handed this worker; doShow sets a new one again before
                // attaching the view.
                nativeExpressAd.setDownloadListener(new AdDownloadListener(ExpressBannerAdWorker.this));
                expressInteractionListener =new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909038L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        // The inherited click and show-notification flags are reset on every show,
                        // before adListener is told about it.
                        mIsClick = false;
                        mIsNotifyShowEvent = false;
                        if (adListener != null) {
                            adListener.onAdShowed();

                        }
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909038L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int code) {
                        long startTime = System.currentTimeMillis();
                        // A render failure after a successful load skips loadFailStat and goes
                        // straight to loadNext; nativeExpressAd still holds the failed ad.
                        loadNext();
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909038L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        long startTime = System.currentTimeMillis();

                        if(adListener != null){
                            // Loaded is reported only once rendering succeeds, not when the ad
                            // list arrives, so listeners hear it only for an ad whose view is
                            // ready.
                            adListener.onAdLoaded();
                        }

                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909038L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                // The listener has to be installed before render() so the render success or
                // failure callbacks reach it.
                nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
                nativeExpressAd.render();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909038L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Builds the request slot; it is shared by loadAd and getBidToken so both describe the same
     * size and bid data.
     */
    protected  AdSlot createAdSlot(){
        long startTime = System.currentTimeMillis();

        // Falls back to 320dp when the container width is not known yet
        int adWidthDp = 320;
        // Width is the container's inner width converted to dp: a 1080 px container with 30 px
        // start and end padding gives 1020 px for pxToDp. A container not yet laid out gives 0 -
        // 30 - 30 = -60, which fails the check and keeps 320.
        if(params != null && params.getBannerContainer() != null){
            ViewGroup container = params.getBannerContainer();
            int adWidthPx = container.getWidth() - container.getPaddingStart() - container.getPaddingEnd();
            if(adWidthPx > 0) {
                adWidthDp = DensityConverter.pxToDp(adWidthPx);
            }
        }

        AdSlot.Builder builder  = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidthDp, adHeight)
                .setImageAcceptedSize(640, 320);
        // Bid markup is attached only when non-empty; applyBidParams runs after it so it acts on
        // the builder as already configured.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;

    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if(nativeExpressAd != null){
            // Attaching only a parentless view keeps repeated doShow calls from adding it twice,
            // since addView throws for a child that already has a parent; a view removed by a
            // dislike selection has no parent and can be shown again.
            if (nativeExpressAd.getExpressAdView().getParent() == null){
                // Without a banner container nothing is attached and the call has no effect.
                if(params != null && params.getBannerContainer() != null){
                    // Listeners are set again here so the ad reports to this worker even if they
                    // were replaced since loading.
                    nativeExpressAd.setDownloadListener(new AdDownloadListener(this));
                    nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
                    // The dislike callback is bound to the Activity passed to this show call.
                    nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909038L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            long startTime = System.currentTimeMillis();
                            if (nativeExpressAd != null){
                                // A dislike selection removes the view from its container and
                                // reports a close; onShow and onCancel take no action.
                                ViewVisibilityUtils.removeFromParent(nativeExpressAd.getExpressAdView());
                            }
                            if (adListener != null){
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909038L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onCancel() {
                            long startTime = System.currentTimeMillis();
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909038L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    });
                    // The view is added at the end, after all callbacks are in place, so events
                    // raised on attach already reach them.
                    params.getBannerContainer().addView(nativeExpressAd.getExpressAdView());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void onDestroy() {
        long startTime = System.currentTimeMillis();
        // The base class is destroyed first, then the SDK ad, and the field is nulled so doShow
        // and the dislike callback see no ad.
        super.onDestroy();
        if(nativeExpressAd != null){
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }



    // Reads a private field of the SDK ad object via reflection and converts it to JSON
    protected JSONObject getAdInfoJson() throws Throwable {
        long startTime = System.currentTimeMillis();

        // getDeclaredField searches only the runtime class itself, not its superclasses, so a
        // missing field throws NoSuchFieldException out of this method.
        Field expressADExtraField = nativeExpressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        expressADExtraField.setAccessible(true);
        Object expressADExtraObject = expressADExtraField.get(nativeExpressAd);
        // The method is looked up with no parameter types and invoked with no arguments; a result
        // that is not a JSONObject fails the cast with ClassCastException.
        Method expressADExtraToJson = expressADExtraObject.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) expressADExtraToJson.invoke(expressADExtraObject);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909038L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

}
