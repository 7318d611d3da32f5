/*
 * Adapts the Baidu RewardVideoAd SDK to the ad framework's loader and bidding flow. loadAd creates
 * the SDK ad with a listener, configures it and starts the load. SDK events then go to adListener:
 * a load sets the bid price in bid mode, a show reports a bidding win, and load or download
 * failures record a stat and pass control to loadNext. The rewardVideoAd field is set by loadAd
 * and read later by the callbacks, biddingECPMLoss, fetchAdInfo and doShow, so loadAd must run
 * before doShow or fetchAdInfo is used.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 激励视频
 */
public class RewardVideoWorker extends BaseEcpmAdLoader {

    /**
     * Returns the base class result unchanged; the timing code around the call does not affect the
     * value.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        // Each method here times its own body and prints only when the elapsed milliseconds exceed
        // the fixed constant, so the returned values and side effects do not depend on this block.
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null until loadAd assigns it. The callbacks and biddingECPMLoss check it for null, but
     * doShow and fetchAdInfo dereference it directly.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument straight to the base class; the AdWorkerParams argument is named
     * containerView here and is not used otherwise.
     */
    public RewardVideoWorker(Context context, AdSource adsource, PositionConfigBean.PositionConfigItem adPosItem, IAdListener adListener, AdWorkerParams containerView, String sessionId) {
        super(context, adsource, adPosItem, adListener, containerView, sessionId);
    }


    /**
     * Builds, configures and starts one SDK load. All results arrive later through the listener
     * callbacks rather than through a return value.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The callbacks reach the field, not a local, so they see the instance stored when this
        // constructor returns.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Every relay to adListener is skipped when no listener was supplied, so SDK
                // events are then only logged.
                if(RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onAdShowed();
                }
                // The SDK's own ECPM level is reported as the winning bid once the ad is actually
                // shown, not when it loads.
                if(rewardVideoAd != null){
                    Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(RewardVideoWorker.this.adListener != null){
                    RewardVideoWorker.this.adListener.onAdClicked();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdClose(float v) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Closing always counts as reward finish, followed by closed, in that order,
                // whatever float the SDK passes. Listeners that must tell a real reward apart
                // should rely on onRewardVerify.
                if(RewardVideoWorker.this.adListener != null){
                    RewardVideoWorker.this.adListener.onRewardFinish();
                    RewardVideoWorker.this.adListener.onAdClosed();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                // The failure is only recorded and handed to loadNext to try the next source.
                // adListener is not told directly here.
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                RewardVideoWorker.this.loadFailStat(reason);
                RewardVideoWorker.this.loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                // Download failure is treated like a load failure: a stat with a fixed reason,
                // then loadNext.
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoWorker.this.loadFailStat(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                RewardVideoWorker.this.loadNext();

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void playCompletion() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(RewardVideoWorker.this.adListener != null){
                    RewardVideoWorker.this.adListener.onVideoFinish();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                // In bid mode, parseEcpmRatio turns the SDK's ECPM level into a price. The price
                // is set before onAdLoaded fires, so the listener can already read it.
                if(isBidType()) {
                    double price = RewardVideoWorker.this.parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                if(RewardVideoWorker.this.adListener != null) {
                    RewardVideoWorker.this.adListener.onAdLoaded();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }


            }

            @Override
            public void onAdSkip(float v) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(RewardVideoWorker.this.adListener != null){
                    RewardVideoWorker.this.adListener.onSkippedVideo();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onRewardVerify(boolean b) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + b);
                if(RewardVideoWorker.this.adListener != null){
                    // A true verification raises onStimulateSuccess. A false one is reported, with
                    // error code -500, only to listeners that implement IAdListener2; a plain
                    // IAdListener hears nothing on failure.
                    if(b){
                        Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        RewardVideoWorker.this.adListener.onStimulateSuccess();
                    }else if (RewardVideoWorker.this.adListener instanceof IAdListener2){
                        ((IAdListener2)RewardVideoWorker.this.adListener).onStimulateFail(new ErrorInfo(-500, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909261L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        },false);
        // Every setting is applied before load() at the end, so the request is sent with the app
        // sid, download policy, user id, extra data and request parameters already in place.
        rewardVideoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra info come from base class helpers and go to the SDK with the
        // reward.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        rewardVideoAd.setRequestParameters(createRequestBuilder().build());
        rewardVideoAd.load();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * 竞价失败，向广告 SDK 上报竞价失败信息
     * @param adLoader  参与竞价的广告加载器
     */
    @Override
    protected void biddingECPMLoss(final AdLoader adLoader){
        // Runs the base class loss handling first, then reports the loss to the SDK. The SDK
        // report is skipped when no ad was created.
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if(rewardVideoAd != null) {
            // The ECPM status string and a map built from the winning adLoader are sent as-is to
            // the SDK's biddingFail.
            final String ECPM_FIELD_LEVEL = getEcpmStatus();
            HashMap ecpmInfo = buildSourceTypeMap(adLoader);

            Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ECPM_FIELD_LEVEL +
                    com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmInfo.toString());
            rewardVideoAd.biddingFail(ECPM_FIELD_LEVEL, ecpmInfo);

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Reads two nested private fields of the SDK ad by reflection, one inside the other. A missing
     * field, or a null rewardVideoAd, surfaces as the declared Throwable to the caller.
     */
    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // 通过反射逐层读取 SDK 内部的广告信息对象
        Object generatedAd = ReflectUtils.reflect(rewardVideoAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        Object objectReward = ReflectUtils.reflect(generatedAd).field(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})).get();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return objectReward;
    }

    /**
     * Marks this loader as the reward video source type for the framework.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType ast = AdSourceType.REWARD_VIDEO;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return ast;
    }

    /**
     * Always reports video content.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return true;
    }

    /**
     * The Activity argument is ignored; the SDK's show() uses the context given at construction.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        rewardVideoAd.show();

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909261L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


}
