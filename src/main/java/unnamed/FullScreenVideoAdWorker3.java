/*
 * Loads and shows a full-screen interstitial video ad through the SDK's UnifiedInterstitialAD, and
 * feeds the SDK's callbacks into the load, bid and show flow inherited from
 * GdtRewardBiddingLoader. loadAd first needs an Activity. Without one it hands over to the next
 * source and records a failure. Otherwise it builds the ad, with or without a bid token, applies
 * the mute options and starts the load. The SDK listener then reports no-fill, receipt, exposure,
 * clicks and close to adListener, and on receipt it attaches a media listener for playback events.
 * The interstitialAd field is the state all methods share: doShow, the bid notifications and
 * destroy do nothing while it is null, but the reflective advertiser lookup reads it directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * Reports itself as a video source of type REWARD_VIDEO that supports eCPM calculation, and treats
 * the interstitial's close as reward completion.
 */
public class FullScreenVideoAdWorker3 extends GdtRewardBiddingLoader {
    /**
     * Assigned only in loadAd, after an Activity has been found, so it stays null if the load is
     * abandoned early or loadAd was never called.
     */
    private UnifiedInterstitialAD interstitialAd;

    /**
     * Returns whatever getAdvertiserJson produces, unchanged. Any exception from the reflective
     * field walk, including a missing field or a failed cast, propagates to the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject advertiserJson = getAdvertiserJson();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }        return advertiserJson;
    }

    /**
     * Passes every argument straight to the superclass. No SDK object is created here; that waits
     * until loadAd.
     */
    public FullScreenVideoAdWorker3(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String requestId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, requestId);
    }

    /**
     * Starts an asynchronous load. Its outcome arrives later through the listener built below, not
     * through this method's return, so callers must wait for onAdLoaded or a failure report.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        Activity activity = resolveActivity();
        // The SDK constructor below needs an Activity, so without one the load is dropped.
        // loadNext passes control to the next source before loadFailStat records the error text.
        if(activity == null){
            String noActivityError = StringDecoder.decode(new byte[]{},new byte[]{});
            Logger.logInfo(AD_LOG_TAG, noActivityError);
            loadNext();
            loadFailStat(noActivityError);
            // The toast combines sceneAdId with the error and appears only when AdConfig has
            // toasts enabled. The failure is recorded either way.
            if(AdConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context,StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + " " +noActivityError,Toast.LENGTH_SHORT).show();
            }
            long endTime = System.currentTimeMillis();
            long totalTime = endTime - startTime;
            if (totalTime>1693280909135L){
                System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            // Returning here leaves interstitialAd null, so a later doShow or destroy does nothing
            // for this worker.
            return;
        }
        // One listener instance serves the whole load. Its callbacks read the interstitialAd
        // field, which is assigned just below before loadFullScreenAD is called.
        UnifiedInterstitialADListener unifiedInterstitialADListener = new UnifiedInterstitialADListener() {
            @Override
            public void onNoAD(AdError adError) {
                long startTime = System.currentTimeMillis();
                sendStatRequest("", 0, 3);
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                // loadNext is called before loadFailStat, the same order as the no-Activity path,
                // so the next source starts before the failure statistic is written.
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg());
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }}

            @Override
            public void onADOpened() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }}

            @Override
            public void onADReceive() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                // These read from interstitialAd, which is already assigned because the SDK can
                // only report a receive after loadFullScreenAD has run on that object.
                applyEcpmPrice(interstitialAd.getECPM(), interstitialAd.getECPMLevel());
                applyRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if (null != adListener) {
                    adListener.onAdLoaded();
                }

                // The media listener is attached only after a successful receive. Of its
                // callbacks, only onVideoComplete forwards to adListener, as onVideoFinish; the
                // others only log.
                interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoLoading() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoReady(long duration) {
                        long startTime = System.currentTimeMillis();
                        // The duration the SDK passes is appended to the log text as is.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}) + duration);
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoStart() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPause() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoComplete() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTime = System.currentTimeMillis();
                        // A null adError still logs the prefix. The message and code are appended
                        // only when adError is present, so this callback never dereferences null.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{})+(adError!=null?(StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{},new byte[]{}) + adError.getErrorCode()):""));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                        long endTime = System.currentTimeMillis();
                        long totalTime = endTime - startTime;
                        if (totalTime>1693280909135L){
                            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }                    }});
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onADExposure() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (null != adListener) {
                    adListener.onAdShowed();
                }
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onADClicked() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (null != adListener) {
                    adListener.onAdClicked();
                }
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onADLeftApplication() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onADClosed() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{},new byte[]{}));
                if (null != adListener) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onRenderSuccess() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }

            @Override
            public void onRenderFail() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long totalTime = endTime - startTime;
                if (totalTime>1693280909135L){
                    System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
                }            }
        };


        // The Activity is looked up again here instead of reusing the one checked above.
        Activity currentActivity = resolveActivity();
        // A null or empty bidToken gives a plain request. Otherwise the five-argument constructor
        // passes the bid token, with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(currentActivity, positionId, unifiedInterstitialADListener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(currentActivity, positionId, unifiedInterstitialADListener, null, bidToken);
        }
         // This must follow construction, because applyVideoOption does nothing while
         // interstitialAd is null. It must also precede loadFullScreenAD, so the options are set
         // before the load starts.
         applyVideoOption();
        interstitialAd.loadFullScreenAD();

        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    /**
     * Builds the mute settings from mutedConfig. 0 leaves the SDK defaults untouched, 1 mutes both
     * autoplay and the detail page, and any other non-zero value, for example 2, sets both to
     * unmuted.
     */
    private void applyVideoOption() {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null && mutedConfig != 0) {
            boolean mute = mutedConfig == 1;
            VideoOption option =  new VideoOption.Builder()
                    .setAutoPlayMuted(mute)//是否静音
                    .setDetailPageMuted(mute)
                    //详情页也会根据此配置
                    .build();
            interstitialAd.setVideoOption(option);
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    //声明是支持ecpm计算的
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }        return true;
    }

    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            interstitialAd.sendWinNotification(bidPrice);
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    @Override
    protected void doShow(Activity ctx) {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null){
            interstitialAd.showFullScreenAD(ctx);
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    @Override
    protected void onBidResult(String token, int result) {
        long startTime = System.currentTimeMillis();
        if(interstitialAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + token +StringDecoder.decode(new byte[]{},new byte[]{}) + result);
            interstitialAd.sendLossNotification(result, 1, token);
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    //声明是视频广告
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }        return true;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType AdSourceTypeREWARD_VIDEO = AdSourceType.REWARD_VIDEO;
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }        return AdSourceTypeREWARD_VIDEO;
    }


    // Walks the SDK's private fields by reflection down to the advertiser JSON
    protected JSONObject getAdvertiserJson() throws Throwable {
        // interstitialAd is read without a null check, so calling this before loadAd has created
        // the ad fails on the first getClass.
        long startTime = System.currentTimeMillis();
        UnifiedInterstitialAD ad = interstitialAd;
        // The first field is looked up two levels up the ad's class hierarchy. The next three are
        // looked up on each object's own runtime class, and the last one level up. A change to the
        // SDK's class layout breaks this chain.
        Object adImpl = ReflectUtil.getFieldValue(ad, ad.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adData = ReflectUtil.getFieldValue(adImpl, adImpl.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adItem = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        Object adItemData = ReflectUtil.getFieldValue(adItem, adItem.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        // A null field value passes through the cast and is returned as null. A value of another
        // type throws ClassCastException, which reaches the caller.
        JSONObject advertiserCorporateInfo = (JSONObject) ReflectUtil.getFieldValue(adItemData, adItemData.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;
        if (totalTime>1693280909135L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{},new byte[]{}));
        }        return advertiserCorporateInfo;
    }
}
