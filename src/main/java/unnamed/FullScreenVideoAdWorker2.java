/*
 * Loads, tracks and shows one full-screen video ad through the TTAdNative SDK for a single ad
 * position. loadAd requests the ad asynchronously; on success the callback stores the ad in
 * fullScreenAd, attaches download and interaction listeners, and reports onAdLoaded, while on
 * error it moves on with loadNext and records the failure. The interaction listener forwards show,
 * click, close, completion and skip events to adListener and AdControllerHelper. doShow and
 * getAdvertisersInformation both depend on fullScreenAd, so they only work after a successful
 * load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker2 extends AdWorker2 {
    /**
     * Null until onFullScreenVideoAdLoad runs; doShow and getMediaExtraJson read it, and a later
     * successful load replaces it.
     */
    private TTFullScreenVideoAd fullScreenAd;
    /**
     * Built once per successful load and kept so doShow can attach it again before each show.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long tt = System.currentTimeMillis();
        JSONObject dl = getMediaExtraJson();
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return dl;
    }

    public FullScreenVideoAdWorker2(Context ctx, AdSource sdk, PositionConfigBean.PositionConfigItem item, IAdListener adListener,
            AdWorkerParams params, String sceneAdId) {
        // Every argument is passed unchanged to AdWorker2; this class adds no setup of its own.
        super(ctx, sdk, item, adListener, params, sceneAdId);
    }

    @Override
    protected String getBidToken() {
        long tt = System.currentTimeMillis();
        // Asks the SDK ad manager for a bidding token for a slot built by createAdSlot, the same
        // builder loadAd uses, so the token and the load request describe the same slot.
        String ret = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return ret;
    }

    @Override
    protected void loadAd() {
        long tt = System.currentTimeMillis();
        // The SDK call returns at once; every outcome arrives later through this listener, so
        // loadAd itself never reports success or failure.
        createTtAdNative().loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                long tt = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A load error is not sent to adListener here; the worker moves on with loadNext
                // and then records the code and message through loadFailStat.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long tt = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + sceneAdId + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // The ad is stored before any listener is wired, so the callbacks and a show
                // started from onAdLoaded can already see it.
                fullScreenAd = ad;
                //初始化监听器
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                // Download events for the ad are handled by a listener that holds this worker.
                fullScreenAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker2.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        long tt = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                        // adListener may be null, so every forwarded event is guarded.
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // The video tips come from params, or an empty string is used when params
                        // is null.
                        AdControllerHelper.getInstance(application)
                                .showVideoTips(params != null ? params.getVideoTips() : "");
                        long used = System.currentTimeMillis() - tt;
if(used> 1693280909043l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long tt = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long used = System.currentTimeMillis() - tt;
if(used> 1693280909043l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }

                    @Override
                    public void onAdClose() {
                        long tt = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Closing reports onRewardFinish and then onAdClosed, in that order,
                            // because this listener has no separate reward callback.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                        long used = System.currentTimeMillis() - tt;
if(used> 1693280909043l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }

                    @Override
                    public void onVideoComplete() {
                        long tt = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // Completion is reported both to adListener and to the shared
                        // AdControllerHelper for this application.
                        AdControllerHelper.getInstance(application).onVideoComplete();
                        long used = System.currentTimeMillis() - tt;
if(used> 1693280909043l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }

                    @Override
                    public void onSkippedVideo() {
                        long tt = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                        long used = System.currentTimeMillis() - tt;
if(used> 1693280909043l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                    }
                };
                // Attached right after loading, and again in doShow, so the listener is in place
                // whichever path reaches the ad first.
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);

                if (adListener != null) {
                    // onAdLoaded fires last, once the ad and its listeners are set, so a caller
                    // that shows the ad right away gets full event reporting.
                    adListener.onAdLoaded();
                }
                long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onFullScreenVideoCached() {
                long tt = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long tt = System.currentTimeMillis();
                long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            }
        });
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    protected boolean isVideo() {
        long tt = System.currentTimeMillis();
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        // Always reports this worker as a video ad.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long tt = System.currentTimeMillis();
        // Does nothing when no ad has loaded yet or no activity is given, and no error is reported
        // in either case.
        if (fullScreenAd != null && activity != null) {
            // The stored listener is attached again before every show, so events from this show
            // reach adListener.
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity);
        }
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // Reads the SDK's internal ad object by reflection and asks it for its JSON data
    protected JSONObject getMediaExtraJson() throws Throwable {
        long tt = System.currentTimeMillis();
        // The SDK ad class's declared field, named by a decoded string, holds an internal object;
        // a missing field throws NoSuchFieldException to the caller.
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // setAccessible lets the private field be read; the value is the SDK's internal ad object.
        Object fullScreenVideoAdInternal = field.get(fullScreenAd);
        // The method is looked up by a decoded name on the internal object's own class, so it must
        // be declared there and take no arguments.
        Method method = fullScreenVideoAdInternal.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast to JSONObject, so a different return type throws ClassCastException.
        JSONObject mediaExtraJsonObject = (JSONObject) method.invoke(fullScreenVideoAdInternal);
        long used = System.currentTimeMillis() - tt;
if(used> 1693280909044l){
      System.out.println(used + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return mediaExtraJsonObject;
    }
}
