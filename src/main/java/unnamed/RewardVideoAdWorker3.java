/*
 * Requests, wires up and shows a full-screen video ad through the openadsdk classes, reporting it
 * to the parent worker as a reward video source. loadAd builds an AdSlot and starts an
 * asynchronous load. When the load succeeds, the callback stores the ad in fullScreenAd and
 * attaches download and interaction listeners. Those listeners forward show, click, skip, finish
 * and close events to adListener. doShow later reattaches the same interaction listener and
 * displays the stored ad. getBidToken and getMediaInfo both depend on state set earlier: adMarkup
 * for the slot, and a loaded fullScreenAd for the reflective media lookup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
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

/**
 * Supplies the openadsdk-specific steps that AdWorker2 calls through its overridden hooks: bid
 * token, load, show, source type, video flag and advertiser info.
 */
public class RewardVideoAdWorker3 extends AdWorker2 {

    /**
     * Null until onFullScreenVideoAdLoad runs; doShow checks for null, but getMediaInfo
     * dereferences it directly, so it must only run after a successful load.
     */
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long nowTime = System.currentTimeMillis();
        long startTime = nowTime;
        JSONObject result = getMediaInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        // The elapsed time only feeds a console print behind a fixed threshold; it never changes
        // the returned value.
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    /**
     * Passes every argument unchanged to AdWorker2, which owns positionId, adMarkup, adListener
     * and params used below.
     */
    public RewardVideoAdWorker3(Context context, AdSource config, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(context, config, positionConfigItem, adListener, params, sceneId);
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // The slot is rebuilt here, so if adMarkup is already set the token request carries the
        // withBid markup and the bid params too.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return biddingToken;
    }

    /**
     * Created anew on each successful load and kept so doShow can reattach it before showing.
     */
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    @Override
    protected void loadAd() {
        long nowTime = System.currentTimeMillis();
        long startTime = nowTime;
        AdSlot adSlot = buildAdSlot();
        TTAdNative adNative = createTtAdNative();
        TTAdNative.FullScreenVideoAdListener loadListener = new TTAdNative.FullScreenVideoAdListener() { 
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.positionId+StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                long loadStartTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.positionId);

                fullScreenAd = ad;
                // Request ids come from the ad's media extra info, taken once per load.
                setRequestIds(fullScreenAd.getMediaExtraInfo());
                fullScreenAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker3.this));
                interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + RewardVideoAdWorker3.this.positionId);
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onAdShowed();
                        }
                        AdControllerHelper.getInstance(application).showVideoTips(RewardVideoAdWorker3.this.params != null ? RewardVideoAdWorker3.this.params.getVideoTips() : "");
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909042L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909042L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onRewardFinish();
                            RewardVideoAdWorker3.this.adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909042L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onVideoFinish();
                        }
                        AdControllerHelper.getInstance(application).onVideoComplete();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909042L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (RewardVideoAdWorker3.this.adListener != null) {
                            RewardVideoAdWorker3.this.adListener.onSkippedVideo();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909042L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }
                };
                fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
                if (RewardVideoAdWorker3.this.adListener != null) {
                    RewardVideoAdWorker3.this.adListener.onAdLoaded();
                }
                long loadElapsed = System.currentTimeMillis() - loadStartTime;
                if (loadElapsed > 1693280909042L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909042L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }
        };
        // The listener is bound to this single request, so each loadAd call replaces fullScreenAd
        // and interactionListener when it succeeds.
        adNative.loadFullScreenVideoAd(adSlot, loadListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Builds the request slot from positionId with a fixed 500 by 500 express size, deep links on
     * and vertical orientation. withBid is added only for non-empty markup: adMarkup null or ""
     * skips it and yields a plain request, while "abc" attaches it. applyBidParams runs after
     * withBid, on the same builder, before build.
     */
    private AdSlot buildAdSlot() {
        long startTime = System.currentTimeMillis();
        AdSlot.Builder adSlotBuilder = new AdSlot.Builder().setCodeId(positionId).setExpressViewAcceptedSize(500, 500).setSupportDeepLink(true).setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(adMarkup)) {
            adSlotBuilder.withBid(adMarkup);
        }
        applyBidParams(adSlotBuilder);
        AdSlot adSlot = adSlotBuilder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (fullScreenAd != null && activity != null) {
            fullScreenAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenAd.setFullScreenVideoAdInteractionListener(interactionListener);
            fullScreenAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType sourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return sourceType;
    }

    // Reads an internal field of the loaded ad reflectively and asks it for a JSON description.
    protected JSONObject getMediaInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field field = fullScreenAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object fieldValue = field.get(fullScreenAd);
        Method method = fieldValue.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject mediaInfo = (JSONObject) method.invoke(fieldValue);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909042L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return mediaInfo;
    }

}
