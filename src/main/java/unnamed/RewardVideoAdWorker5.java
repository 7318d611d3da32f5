/*
 * Wraps one rewarded video ad from the com.qq.e SDK as a bidding loader. loadAd creates the SDK ad
 * object with an anonymous listener and starts loading. The listener's callbacks turn SDK events
 * into calls on the shared adListener and into statistics on mStatisticsAdBean, and doShow plays
 * the loaded ad. The rewardVideoAd reference, the loaded and showing flags and the monitor id are
 * shared by the loading, bidding and showing paths. The win and loss notices go through
 * rewardVideoAd, so they only take effect after loadAd has created it, and
 * getAdvertisersInformation reads an ad-info JSON out of that object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广点通 激励视频 实例
 */
public class RewardVideoAdWorker5 extends GdtRewardBiddingLoader {
    /**
     * Assigned in loadAd and null until then, which is why the bid notices, isShow and doShow each
     * check it before use.
     */
    private RewardVideoAD rewardVideoAd;
    /**
     * Becomes true on the first onADLoad. It blocks repeated load callbacks and tells onError
     * whether a failure came after loading (a show failure) or before it (a load failure).
     */
    private boolean loaded = false;
    /**
     * Set by doShow just before showAD and never reset in this class. Once a show starts, later
     * doShow calls only log a warning and isShow stays true.
     */
    private boolean showing = false;
    /**
     * Built once in the constructor from a decoded prefix, the position type and this instance's
     * hashCode. The hashCode part normally keeps separate workers for the same position type on
     * separate monitor ids.
     */
    private String monitorId;
    /**
     * The four decoded keys that doShow hands to startMonitor together with monitorId.
     */
    private ArrayList<String> monitorKeys;

    /**
     * 返回广告商数据
     *
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSON from getAdInfoJson unchanged, so any reflection failure there
        // propagates as the declared Throwable.
        long startTime = System.currentTimeMillis();
        JSONObject result=getAdInfoJson();
        if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return result;
    }


    /**
     * 广点通广告实例构造函数
     *
     * @param context 上下文实例
     * @param source       广告源
     * @param positionConfigItem        广告位配置信息
     * @param listener     广告实例监听
     */

    public RewardVideoAdWorker5(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String requestId) {
        super(context, source, positionConfigItem, listener, params, requestId);
        monitorId = (StringDecoder.decode(new byte[]{},new byte[]{})) + positionConfigItem.getAdPositionType() + hashCode();
        // The list is filled once here and reused for every startMonitor call this worker makes.
        monitorKeys = new ArrayList<>();
        monitorKeys.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{},new byte[]{}));
        monitorKeys.add(StringDecoder.decode(new byte[]{},new byte[]{}));
    }



    /**
     * Reports only a loss. It logs the source type, position, winner and price, then calls
     * sendLossNotification with the winning price, reason code 1 and the winner's source. If
     * loadAd never ran, rewardVideoAd is null and nothing is sent.
     */
    @Override
    protected void onBidResult(String winnerSource, int winnerPrice) {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            Logger.logDebug(AD_LOG_TAG, (StringDecoder.decode(new byte[]{},new byte[]{})) + getSource().getSourceType() + (StringDecoder.decode(new byte[]{},new byte[]{})) + positionId + (StringDecoder.decode(new byte[]{},new byte[]{})) + winnerSource + (StringDecoder.decode(new byte[]{},new byte[]{})) + winnerPrice);
            rewardVideoAd.sendLossNotification(winnerPrice,1,winnerSource);
        }if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}




    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // A new listener is made for each load and captures this worker, so every callback reads
        // adListener, sceneAdId, positionId and the flags from the enclosing instance at the
        // moment it fires.
        RewardVideoADListener adListener5 =  new RewardVideoADListener () {
            /**
             * 广告加载成功回调
             */
            @Override
            public void onADLoad() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + (StringDecoder.decode(new byte[]{},new byte[]{})) + sceneAdId +  (StringDecoder.decode(new byte[]{},new byte[]{})) + positionId);
                // A repeated onADLoad returns here without re-applying the price or notifying
                // again, so onAdLoaded fires at most once per worker.
                if (loaded)   {
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return;
                        }
                // Set before pricing and notification, so an onError arriving after this point
                // takes the show-failure branch.
                loaded = true;

                 // The eCPM and its level are read from the SDK object only after loading succeeds
                 // and passed to applyEcpmPrice. The SDK's extra info goes to applyRequestId.
                 applyEcpmPrice(rewardVideoAd.getECPM(),rewardVideoAd.getECPMLevel()); 
                 applyRequestId(rewardVideoAd.getExtraInfo());

                // Set before onAdLoaded, so the listener already sees the load marked as
                // succeeded.
                loadSucceed=true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                 if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 视频缓存完毕的回调
             */
            @Override
            public void onVideoCached() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() +  (StringDecoder.decode(new byte[]{},new byte[]{})));
                            if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告展示回调
             */
            @Override
            public void onADShow() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + (StringDecoder.decode(new byte[]{},new byte[]{})) + sceneAdId + (StringDecoder.decode(new byte[]{},new byte[]{})) + positionId);

                
                // Ends the monitoring that doShow started. The returned flag is stored as whether
                // the ad showed with a view.
                boolean withView = AdActionControl.getInstance().stopMonitor(monitorId);
                mStatisticsAdBean.setIsShowWithView(withView);


                // Saves the placement request id under a decoded key. The returned flag records
                // whether the same resource was already seen.
                boolean isSame=AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{},new byte[]{}),mStatisticsAdBean.getPlacementRequestId());
                mStatisticsAdBean.setIsSameResource(isSame);


                // onAdShowed is called last, after both statistics flags are set.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告曝光回调
             */
            @Override
            public void onADExpose() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + (StringDecoder.decode(new byte[]{},new byte[]{})) + sceneAdId +  (StringDecoder.decode(new byte[]{},new byte[]{})) + positionId);

                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告奖励发放回调
             */
            @Override
            public void onReward(Map<String, Object> map) {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() + (StringDecoder.decode(new byte[]{},new byte[]{})));
                // One entry of the reward map is read only for logging. onStimulateSuccess fires
                // whatever that entry holds.
                Object valid = map.get(StringDecoder.decode(new byte[]{},new byte[]{}));
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() +  valid );

                if (adListener != null) {
                    adListener.onStimulateSuccess();
                }
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告点击回调
             */
            @Override
            public void onADClick() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, (StringDecoder.decode(new byte[]{},new byte[]{})));
                 // The click-same flag is updated only when a listener exists, and before
                 // onAdClicked so the listener sees the new value.
                 if (adListener != null) {
                     mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClicked();
                }
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 视频播放完毕的回调
             */
            @Override
            public void onVideoComplete() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() +  (StringDecoder.decode(new byte[]{},new byte[]{})));
                 // Completion of playback is reported separately from the reward and the close.
                 if (adListener != null) {
                    adListener.onVideoFinish();
                }if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告关闭回调
             */
            @Override
            public void onADClose() {
                long startTime = System.currentTimeMillis();
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString()  +  (StringDecoder.decode(new byte[]{},new byte[]{})));
                // onRewardFinish is called before onAdClosed, and the click-same flag is refreshed
                // between the two calls.
                if (adListener != null) {
                    adListener.onRewardFinish();
                    mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                    adListener.onAdClosed();
                }
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

            /**
             * 广告错误回调
             */
            @Override
            public void onError(AdError adError) {
                long startTime = System.currentTimeMillis();
                // The default code 500 and empty message remain only when adError is null. In that
                // case neither branch below runs, so a null error is just logged.
                int errCode = 500;
                String errMsg = "";
                if (adError != null) {
                    errCode = adError.getErrorCode();
                    errMsg = adError.getErrorMsg();
                }
                Logger.logDebug(AD_LOG_TAG, RewardVideoAdWorker5.this.toString() +  (StringDecoder.decode(new byte[]{},new byte[]{})) +  sceneAdId + (StringDecoder.decode(new byte[]{},new byte[]{})) + positionId + (StringDecoder.decode(new byte[]{},new byte[]{})) + (adError != null ? adError.getErrorMsg() : ""));
                if (adError != null) {
                    // Example: an error after onADLoad (loaded true) stops the monitor, records a
                    // show-fail stat and calls notifyShowFailed with the SDK's code and message.
                    // An error before any load sends a stat request with an empty source, 0 and 3,
                    // records a load-fail stat and calls loadNext.
                    if (loaded) {
                        AdActionControl.getInstance().stopMonitor(monitorId);
                        showFailStat(adError.getErrorCode() + (StringDecoder.decode(new byte[]{},new byte[]{})) + adError.getErrorMsg());
                        notifyShowFailed(errCode, errMsg);
                    } else {
                        sendStatRequest("",0,3);
                        loadFailStat(adError.getErrorCode() + (StringDecoder.decode(new byte[]{},new byte[]{})) + adError.getErrorMsg());
                        loadNext();

                    }
                }
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}
        };
        // createRewardVideoAd receives the application, positionId, the new listener and bidToken.
        // Its result replaces any earlier rewardVideoAd before loadAD starts the request.
        rewardVideoAd=createRewardVideoAd(application, positionId, adListener5, bidToken);
        rewardVideoAd.loadAD();
         if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    /**
     * Sends the win notice with this worker's bidPrice. Before loadAd has run, this does nothing.
     */
    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        if (rewardVideoAd != null) {
            rewardVideoAd.sendWinNotification(bidPrice);
        }if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    /**
     * Always reports cache support for this ad type.
     */
    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return true;
    }

    @Override
    public boolean isShow() {
        long startTime = System.currentTimeMillis();
        // Because && binds tighter than ||, the null check guards only hasShown. The result is
        // true as soon as doShow has begun a show, even before the SDK reports one.
        boolean result=showing || rewardVideoAd != null && rewardVideoAd.hasShown();
                if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return result;
    }

    /**
     * ECPM calculation is always reported as supported, matching the price applied in onADLoad.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return true;
    }

    /**
     * Always marks this worker's ad as a video.
     */
    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // A second doShow after a show has begun only logs a warning.
        if (showing) {
            Logger.logWarning(null, (StringDecoder.decode(new byte[]{},new byte[]{})));
             if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return;
        }
        if (rewardVideoAd != null) {
            // The show starts only if the SDK has not shown this ad yet. showing is set and the
            // monitor started before showAD, so that onADShow's stopMonitor finds a monitor
            // already running for monitorId.
            if (!rewardVideoAd.hasShown()) {
                showing=true;
                AdActionControl.getInstance().startMonitor( monitorId, monitorKeys );
                rewardVideoAd.showAD();
            } else {
                Logger.logWarning(null, StringDecoder.decode(new byte[]{},new byte[]{}));

            }
        }if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}}


    /**
     * Walks four internal fields by reflection. It reads a field declared on the grandparent class
     * of rewardVideoAd, then one field on the runtime class of each of the next two values, then a
     * field on the superclass of the last value, which is cast to JSONObject. This depends on the
     * SDK's internal class layout. A null rewardVideoAd or a null intermediate value ends in a
     * NullPointerException from getClass.
     */
    protected JSONObject getAdInfoJson()throws Throwable{
        long startTime = System.currentTimeMillis();
        // 通过反射逐层读取 SDK 内部字段, 取得广告信息 JSON
        Object object = ReflectUtil.getFieldValue(rewardVideoAd, rewardVideoAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        object = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        JSONObject adInfo = (JSONObject)  ReflectUtil.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{},new byte[]{}));
        if((System.currentTimeMillis()-startTime)>1693280909137L){System.out.println((System.currentTimeMillis()-startTime)+StringDecoder.decode(new byte[]{},new byte[]{}));}return adInfo;
    }


}
