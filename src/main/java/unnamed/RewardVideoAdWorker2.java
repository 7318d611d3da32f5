package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Wraps one rewarded video slot of the Pangle (TTAdSdk) SDK. loadAd requests the ad and, on
 * success, builds the interaction listener that turns SDK playback events into adListener
 * callbacks and statistics. doShow plays the ad only after a load has stored it. Fields set during
 * loading are read later by doShow and by the reflective info lookup.
 */
public class RewardVideoAdWorker2 extends  AdWorker2 {

    /**
     * Null until onRewardVideoAdLoad fires. doShow skips playback while it is null, and
     * getMediaExtraInfo2 needs it to be set.
     */
    private TTRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again just before playback.
     */
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    /**
     * Built from the position type and this instance's hashCode, so two workers of the same
     * position type still get different monitor keys.
     */
    private String monitorKey;
    private ArrayList<String> monitorList;


    public RewardVideoAdWorker2(Context ctx, AdSource sceneAdSequence, PositionConfigBean.PositionConfigItem adConfig, IAdListener adListener, AdWorkerParams params,String requestId) {
        super(ctx, sceneAdSequence, adConfig, adListener, params,requestId);
        // The key is fixed here at construction and reused unchanged by startMonitor in doShow and
        // by stopMonitor in onAdShow and onVideoError.
        monitorKey =  StringDecoder.decode(new byte[]{},new byte[]{}) + adConfig.getAdPositionType() + hashCode();
        monitorList = new ArrayList<>();
        monitorList.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    @Override
    protected String getBidToken() {
        // A fresh ad slot is built for the token request, separate from the slot that loadAd
        // builds.
        return TTAdSdk.getAdManager().getBiddingToken(createAdSlot(), true, 7);
    }

    @Override
    protected void loadAd() {
        TTAdNative ttAdNative = createTtAdNative();
        TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.logError(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() +StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId + StringDecoder.decode(new byte[]{},new byte[]{}) + code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
                // A load error passes control to the next source in the sequence through loadNext,
                // then records the failure as the code joined to the message.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{},new byte[]{}) + message);
            }

            @Override
            public void onRewardVideoCached() {
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
            }

            //视频广告素材加载到，如title,视频url等，不包括视频文件
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //视频广告加载成功。
                Logger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId +  StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);

                // The ad must be stored before the listener below runs, because onVideoError reads
                // its expiration time.
                rewardVideoAd = ad;
                // Request ids come from the ad's media extra info. onAdShow later compares the
                // stored request id through saveResuourceId.
                setRequestIds(rewardVideoAd.getMediaExtraInfo());
                rewardVideoAd.setDownloadListener(new AdDownloadListener(RewardVideoAdWorker2.this));
                rewardInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        // stopMonitor closes the window opened by startMonitor in doShow, and its
                        // boolean result is stored as isShowWithView.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorKey);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        boolean isSame = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},new byte[]{}), mStatisticsAdBean.getCsjRequestId());
                        mStatisticsAdBean.setIsSameResource(isSame);

                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        // When params is null, an empty string is passed as the video tips.
                        com.telmeno.core.adcore.ad.controller.AdControllerHelper.getInstance(application).showVideoTips(params == null ? "" : params.getVideoTips());
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is only recorded when a listener exists, so
                            // clicks with no listener leave the statistics unchanged.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        Logger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() +StringDecoder.decode(new byte[]{},new byte[]{}));
                        //激励视频广告退出
                        if (adListener != null) {
                            // onRewardFinish is always sent before onAdClosed, and the click-same
                            // flag is refreshed between the two calls.
                            adListener.onRewardFinish();
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                        com.telmeno.core.adcore.ad.controller.AdControllerHelper.getInstance(application).onVideoComplete();
                    }

                    @Override
                    public void onVideoError() {
                        // The monitor is stopped here as well, so a failed playback does not leave
                        // the key being watched.
                        AdActionControl.getInstance().stopMonitor(monitorKey);
                        Logger.logInfo(AD_LOG_TAG, RewardVideoAdWorker2.this.toString() + StringDecoder.decode(new byte[]{},new byte[]{}) + sceneAdId + StringDecoder.decode(new byte[]{},new byte[]{}) + positionId);
                        com.telmeno.core.adcore.ad.controller.AdControllerHelper.getInstance(application).onVideoComplete();
                        // The timeout flag is 1 only when the ad exists and its expiry has passed.
                        // For example, an expiration of 1000 with a current time of 1500 gives 1,
                        // and the extra suffix is added to the show failure stat.
                        int timeout = rewardVideoAd != null && System.currentTimeMillis() > rewardVideoAd.getExpirationTimestamp() ? 1 : 0;
                        showFailStat(StringDecoder.decode(new byte[]{},new byte[]{}) + (timeout != 0 ? StringDecoder.decode(new byte[]{},new byte[]{}) : ""));
                        // Every playback error is reported to the listener with the fixed code
                        // -500.
                        reportShowFailed(-500,StringDecoder.decode(new byte[]{},new byte[]{}));
                    }

                    @Override
                    @Deprecated
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{},new byte[]{}));
                        if (adListener != null) {
                            if (rewardVerify) {
                                adListener.onStimulateSuccess();
                            } else if (adListener instanceof IAdListener2) {
                                ((IAdListener2)adListener).onStimulateFail(new ErrorInfo(errorCode,errorMsg));
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    // This callback does nothing, so rewards are reported only through
                    // onRewardVerify.
                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

                    }
                };
                rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);

                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // The listener receives load results asynchronously, so rewardVideoAd stays null until
        // onRewardVideoAdLoad runs.
        ttAdNative.loadRewardVideoAd(createAdSlot(),listener);
    }

    /**
     * IAdListener2 listeners get the code and message wrapped in an ErrorInfo. Plain listeners get
     * only the bare failure call.
     */
    private void reportShowFailed(int code, String msg) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(code,msg));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }

    @Override
    protected boolean isVideo() {
        return true;
    }


    @Override
    protected void doShow(final Activity activity) {
        // If the ad is not loaded or the activity is null, the call returns without showing
        // anything and without any callback.
        if (rewardVideoAd != null && activity != null) {
            rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
            // The monitor starts right before playback, so the stopMonitor result in onAdShow
            // covers the time between these two points.
            AdActionControl.getInstance().startMonitor(monitorKey,monitorList);
            rewardVideoAd.showRewardVideoAd(activity);
        }
    }
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        return getMediaExtraInfo2();
    }

    /**
     * Reads a declared field from the ad's runtime class, then calls a declared no-argument method
     * on that field's value and casts the result to JSONObject. It throws if the ad is null, if
     * the field or method is not found, or if the result is not a JSONObject.
     */
    protected JSONObject getMediaExtraInfo2() throws Throwable {
        Field field = rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        field.setAccessible(true);
        Object object = field.get(rewardVideoAd);
        Method method = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        return (JSONObject) method.invoke(object);
    }
}
