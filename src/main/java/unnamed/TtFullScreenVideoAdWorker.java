/*
 * Loads and shows a full-screen video ad through the TTAdSdk native loader, forwarding its
 * lifecycle events to the shared IAdListener. loadAd requests the ad; on success it stores the ad
 * and builds one interaction listener, then reports onAdLoaded. On failure it logs, moves on with
 * loadNext and records the failure. doShow then reattaches that listener and plays the stored ad,
 * so it needs a prior successful load. The stored ad also backs the reflective advertiser lookup,
 * while the bidding token comes from a fresh ad slot.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class TtFullScreenVideoAdWorker extends AdWorker2 {

    /**
     * Holds the loaded ad: null until onFullScreenVideoAdLoad runs and set back to null by
     * destroy; doShow and getAdvertisersJson read it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Built once per successful load and reused by doShow, so events from a later show reach the
     * same listener.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    public TtFullScreenVideoAdWorker(Context ctx, AdSource sourceConfig, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams params, String sdkParam1) {
        super(ctx, sourceConfig, position, adListener, params, sdkParam1);
    }

    @Override
    protected void loadAd() {

        // Each call builds a new loader and ad slot, so a retry after a failure starts a fresh
        // request.
        TTAdNative adNative = createTtAdNative();
        adNative.loadFullScreenVideoAd(createAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
                // loadNext runs before the failure is recorded; the stat string joins the error
                // code and message.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{},new byte[]{}) + s);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd fullScreenVideoAd) {
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                TtFullScreenVideoAdWorker.this.fullScreenVideoAd = fullScreenVideoAd;
                // The ad's media extra info is handed to setRequestIds as soon as the ad arrives,
                // before any show.
                setRequestIds(TtFullScreenVideoAdWorker.this.fullScreenVideoAd.getMediaExtraInfo());
                fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoAdWorker.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null an empty string is passed as the video tips.
                        AdControllerHelper.getInstance(application).showVideoTips(params!=null?params.getVideoTips():"");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // On close the listener gets onRewardFinish first and onAdClosed
                            // second.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        // The completion is reported both to the listener and to the shared
                        // AdControllerHelper instance.
                        AdControllerHelper.getInstance(application).onVideoComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }
                };
                // The interaction listener is attached before onAdLoaded fires, so a show started
                // from that callback already forwards its events.
                TtFullScreenVideoAdWorker.this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // The cache callbacks only log or do nothing; readiness is signalled solely by
                // onAdLoaded.
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });

    }

    @Override
    protected boolean isVideo() {
        // Returns false even though the ad plays video, so the base class treats this worker as
        // not a video ad.
        return false;
    }

    @Override
    protected void doShow(Activity activity) {
        // Does nothing when no ad has loaded or no activity is given. Otherwise the download and
        // interaction listeners are set again before the show, and it uses the GAME_GIFT_BONUS
        // scene with a null scene name.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(TtFullScreenVideoAdWorker.this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clearing the reference makes a later doShow a no-op.
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        // Reports the interaction source type rather than a video type.
        return AdSourceType.INTERACTION;
    }

    //用于获取广告主信息
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getAdvertisersJson();
    }

    // Reads a private field of the loaded ad by reflection and invokes a method on it that yields a JSONObject
    protected JSONObject getAdvertisersJson() throws Throwable{
        // Needs a loaded ad: with fullScreenVideoAd null this throws a NullPointerException. A
        // missing field or method raises a reflection exception that reaches the caller through
        // the declared Throwable. The value of a decoded private field is read, and a decoded
        // no-argument method on it returns the JSONObject.
        Field field = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenVideoAd);
        Method jsonMethod = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject)jsonMethod.invoke(fieldValue);
    }

    //用于获取竞价token
    @Override
    protected String getBidToken() {
        // Builds a new ad slot for the token request instead of reusing the one from loadAd; the
        // token is returned unchanged.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 8);
        return token;
    }
}
