/*
 * Wraps a KsAdSDK rewarded-video ad behind the inherited loader contract, so the ad can be loaded,
 * shown and reported through the shared IAdListener. loadAd requests one ad through the SDK load
 * manager and keeps the first result in rewardVideoAd, and doShow later plays that stored ad.
 * While the ad plays, SDK callbacks are turned into listener events and statistics flags. A
 * monitor keyed by monitorTag is started just before playback and stopped on play start or play
 * error. getAdvertisersInformation reads the loaded ad's AdInfo by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.manager.AdActionControl;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class KsRewardVideoAdapter extends KsRewardLoader {

    /**
     * Set only by a successful load and read by doShow and getAdvertisersInformation, so both
     * depend on a load having succeeded first.
     */
    private KsRewardVideoAd rewardVideoAd;
    private ArrayList<String> monitorIds;
    /**
     * Built from a decoded prefix, the position type and this object's hashCode, so each adapter
     * instance passes its own key to the shared AdActionControl monitor.
     */
    private String monitorTag;

    public KsRewardVideoAdapter(Context context, AdSource sourceConfig, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String requestId) {
        super(context, sourceConfig, mPositionConfigItem, adListener, adWorkerParams,requestId);
        monitorTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + mPositionConfigItem.getAdPositionType() + hashCode();
        monitorIds = new ArrayList<>();
        // A list with one decoded id, handed to startMonitor together with monitorTag whenever the
        // ad is shown.
        monitorIds.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Loads a rewarded video through the SDK load manager; the anonymous listener reports the
     * result either as loaded or as a failure that calls loadNext.
     */
    private void fetchBidToken() {
        KsLoadManager.RewardVideoAdListener rewardVideoAdListener = new KsLoadManager.RewardVideoAdListener() {
            //请求广告失败回调
            @Override
            public void onError(int i, String s) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The failure goes to loadNext first and is then recorded, with the code and the
                // message joined by a decoded separator.
                loadNext();
                loadFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> list) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ksRewardVideoAds) {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad in the list is kept; a null list, an empty list or a null
                // first element all follow the failure path below.
                if(ksRewardVideoAds!=null && ksRewardVideoAds.size() > 0 && ksRewardVideoAds.get(0)!=null){
                    rewardVideoAd = ksRewardVideoAds.get(0);
                    // The media extra info is applied before onAdLoaded, so the values are in
                    // place by the time the listener reacts.
                    applyExtraParams(rewardVideoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded(  );
                    }
                }else{
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        KsAdSDK.getLoadManager().loadRewardVideoAd(createSceneBuilder().build(),rewardVideoAdListener);
    }

    @Override
    protected void loadAd() {
        Runnable runnable = () -> {
            fetchBidToken();
        };
        // The request goes through the inherited runIfSdkReady gate rather than calling
        // fetchBidToken directly.
        runIfSdkReady( runnable );
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Reports that this source supports eCPM calculation.
        return true;
    }

    @Override
    protected boolean isVideo() {
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        // When no ad has been loaded, nothing happens here and no listener callback is made.
        if (rewardVideoAd != null) {
            //指定activity弹出竖版或者横版广告页面
            if (rewardVideoAd.isAdEnable() && activity != null) {
                //广告相关的点击监听回调
                rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // The click-same flag is stored in the statistics before onAdClicked,
                            // so that event already carries it.
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onPageDismiss() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            mStatisticsAdBean.setIsCilckSame(AdActionControl.getInstance().isClickSame());
                            // Every dismissal reports onRewardFinish and then onAdClosed, whether
                            // or not onRewardVerify was called before.
                            adListener.onRewardFinish();
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                        // Stops the monitor started just before showRewardVideoAd, so a failed
                        // play ends the same monitoring session that a started play would.
                        AdActionControl.getInstance().stopMonitor(monitorTag);
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        showFailStat( i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i1);
                        // The first SDK code becomes the error code, and the second is appended to
                        // a decoded prefix to form the message.
                        notifyShowFailed( i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i1 );
                    }

                    @Override
                    public void onVideoPlayEnd() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }

                    @Override
                    public void onVideoSkipToEnd(long l) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onVideoPlayStart() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The result of stopping the monitor is saved as the isShowWithView flag
                        // before onAdShowed is sent.
                        boolean isShowWithView = AdActionControl.getInstance().stopMonitor(monitorTag);
                        mStatisticsAdBean.setIsShowWithView(isShowWithView);
                        // The resource check is keyed by a decoded id and this placement's request
                        // id, and its result is saved as isSameResource.
                        boolean isSameResource = AdActionControl.getInstance().saveResuourceId(StringDecoder.decode(new byte[]{}, new byte[]{}),mStatisticsAdBean.getPlacementRequestId() );
                        mStatisticsAdBean.setIsSameResource(isSameResource);
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onRewardVerify() {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onStimulateSuccess();
                        }
                    }

                    @Override
                    public void onRewardStepVerify(int taskIndex, int taskRewardStatus) {
                    }

                    @Override
                    public void onExtraRewardVerify(int extraRewardStatus) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+extraRewardStatus);
                        // Only a status of 1 counts as granted; it sends a new, empty ExtraReward,
                        // and only listeners that implement IAdListener2 get it. Any other status
                        // is just logged as a warning.
                        if(extraRewardStatus == 1){
                            if(adListener!=null && adListener instanceof IAdListener2){
                                com.telmeno.core.adcore.core.bean.ExtraReward reward = new com.telmeno.core.adcore.core.bean.ExtraReward();
                                ((IAdListener2)adListener).onAdExtraReward(reward);
                            }
                        }else{
                            Logger.logWarning(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+extraRewardStatus+StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });

                // showLandscape(false) asks the SDK for a portrait playback page.
                KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
                // A mutedConfig of 0 keeps the SDK default sound setting; 1 turns sound off, and
                // any other value, for example 2, turns sound on.
                if (mutedConfig != 0) {
                    videoPlayConfig.setVideoSoundEnable(mutedConfig != 1);
                }

                // The monitor must be started before showRewardVideoAd, because the play-start and
                // play-error callbacks stop it under the same tag.
                AdActionControl.getInstance().startMonitor(monitorTag,monitorIds);
                rewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);

            } else {
                notifyShowFailed(-1, "ad not enabled or no activity");
            }
        }
    }

    /**
     * IAdListener2 listeners get the code and message wrapped in an ErrorInfo; other listeners get
     * only the bare failure call.
     */
    protected void  notifyShowFailed( int errorCode ,String errorMsg ){
        if (adListener != null){
            if(adListener instanceof  IAdListener2){
                ((IAdListener2)adListener).onAdShowFailed( new ErrorInfo( errorCode ,errorMsg ));
            }else{// listeners without IAdListener2 get no error details
                adListener.onAdShowFailed( );
            }
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // getDeclaredField looks only at fields declared on the runtime class of rewardVideoAd,
        // not on its superclasses, so the lookup throws if the field sits elsewhere; it also
        // throws if no ad was loaded.
        Field adInfoField = rewardVideoAd .getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        adInfoField.setAccessible(true);
        // The cast fails if the field's value is not an AdInfo, and the declared Throwable passes
        // that failure on to the caller.
        AdInfo adInfo  = (AdInfo)adInfoField.get(rewardVideoAd );
        return adInfo;
    }
}
