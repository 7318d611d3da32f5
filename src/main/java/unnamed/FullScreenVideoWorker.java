/*
 * Loads and shows one full-screen video ad through the ad SDK's FullScreenVideoAd, passing its
 * callbacks on to the shared IAdListener and to the base loader's failure, fallback and bidding
 * hooks. loadAd creates the ad with an anonymous listener, sets the request parameters and app id,
 * and starts the request. The SDK then reports progress through that listener, and bid-type
 * sources record their price when the video finishes downloading. The videoAd field is shared by
 * every callback and by doShow, fetchAdInfo and biddingECPMLoss, so loadAd must run before any of
 * them. Showing the ad reports a bidding win with the ad's own eCPM level, and losing an auction
 * reports a bidding failure with details of the winning loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * Fills in the hooks BaseEcpmAdLoader declares for loading, showing, reading ad info and reporting
 * a bidding loss, for one full-screen video ad position.
 */
public class FullScreenVideoWorker extends BaseEcpmAdLoader {
    /**
     * Null until loadAd runs and replaced on each later call, which is why the show callback and
     * the loss report check it before use.
     */
    private FullScreenVideoAd videoAd; //全屏视频广告实例
    @Override
    public boolean isSupportCalculateECPM() {
        // Times the inherited check and prints the elapsed milliseconds only when they exceed the
        // fixed threshold. The same probe appears in every method below and never changes a return
        // value or a call made.
        long time1 = System.currentTimeMillis();
        boolean ret = super.isSupportCalculateECPM();
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    public FullScreenVideoWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String preRequestId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, preRequestId);
    }

    @Override
    protected void loadAd() {
        long time1 = System.currentTimeMillis();
        // context and positionId come from the base loader, and the trailing false is passed
        // unchanged to the SDK constructor.
        videoAd = new FullScreenVideoAd(context, positionId, new FullScreenVideoAd.FullScreenVideoAdListener() {
            @Override
            public void onAdShow() {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdShowed();
                }
                if (videoAd != null) {
                    Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + videoAd.getECPMLevel());
                    // The win is reported at show time with the ad's own eCPM level as the price,
                    // so only an ad that actually appears signals a win.
                    videoAd.biddingSuccess(videoAd.getECPMLevel());
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClicked();
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    adListener.onAdClosed();
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long time1 = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + reason);
                // A load error is recorded first and then loadNext hands control to the next
                // source. The download-failure path below keeps the same order, so the statistics
                // are written before the fallback starts.
                loadFailStat(reason);
                loadNext();
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // Only bid-type sources take a price from the SDK's eCPM level, converted by
                // parseEcpmRatio. The price is stored before onAdLoaded is forwarded, so a
                // listener that reacts to the load can already read it.
                if (isBidType()){
                    double price = parseEcpmRatio(videoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                // Loaded is signalled here rather than in onAdLoaded, so the ad counts as ready
                // only once its video has downloaded.
                if (adListener != null){
                    adListener.onAdLoaded();
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long time1 = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // This callback carries no reason from the SDK, so a fixed message is passed to
                // the failure statistics in its place.
                loadFailStat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                loadNext();
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void playCompletion() {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // Completion is forwarded separately from close. A close can still follow, and
                    // it arrives through onAdClose.
                    adListener.onVideoFinish();
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdLoaded() {
                long time1 = System.currentTimeMillis();
                // Only logs. Readiness is reported from onVideoDownloadSuccess instead.
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdSkip(float v) {
                long time1 = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null){
                    // A skip is forwarded as its own event, and the skip position passed in v is
                    // ignored.
                    adListener.onSkippedVideo();
                }
                long ts = System.currentTimeMillis() - time1;
                if (ts > 1693280909256l){
                    System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        }, false);

        // The request parameters and the app id are set before load() because load starts the
        // request that uses them.
        videoAd.setRequestParameters(createRequestBuilder().build());
        videoAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        videoAd.load();
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long time1 = System.currentTimeMillis();
        //通过反射读取广告对象内部的数据
        Object mAdResponse = ReflectUtils.reflect(videoAd)
                .field(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).get();
        Object fullScreenVideoAdProdInfo= ReflectUtils.reflect(mAdResponse).field(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).get();
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        // The nested object is returned without any processing, so callers must interpret its type
        // themselves.
        return fullScreenVideoAdProdInfo;
    }

    @Override
    protected void biddingECPMLoss(AdLoader downAdLoader) {
        long time1 = System.currentTimeMillis();
        // The base class's loss bookkeeping runs first. The SDK is told of the loss only if an ad
        // object exists, with the reason taken from getEcpmStatus and a map built by
        // buildSourceTypeMap from the winning downAdLoader.
        super.biddingECPMLoss(downAdLoader);
        if (this.videoAd != null){
            String reason = getEcpmStatus();
            HashMap<String, Object> sourceTypeMap = buildSourceTypeMap(downAdLoader);
            Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + reason + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + sourceTypeMap.toString());
            // The same reason and map that were just logged are handed to the SDK, so the log
            // matches what the SDK receives.
            videoAd.biddingFail(reason, sourceTypeMap);
        }
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long time1 = System.currentTimeMillis();
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        // A constant tag that classifies every ad from this loader as a full-screen video.
        return AdSourceType.FULL_VIDEO;
    }

    @Override
    protected void doShow(Activity activity) {
        long time1 = System.currentTimeMillis();
        // videoAd is dereferenced without a null check, so doShow must only run after loadAd has
        // created the ad. The activity argument is not passed to the SDK's show call.
        videoAd.show();
        long ts = System.currentTimeMillis() - time1;
        if (ts > 1693280909256l){
            System.out.println(ts + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }
}
