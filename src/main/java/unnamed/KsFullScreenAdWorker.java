/*
 * Loads and shows a full-screen video ad through KsAdSDK and turns the SDK's callbacks into calls
 * on the shared IAdListener. loadAd sends its request through runIfSdkReady, and the load callback
 * keeps the first non-null ad in videoAd. Both doShow and getAdvertisersInformation read videoAd
 * later, so they depend on a successful load having happened first. A failed or empty load calls
 * loadNext and then records the failure with loadFailStat. During playback, start maps to shown,
 * end maps to video finished, and dismissal maps to reward finished followed by closed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The inherited helpers used here come from KsRewardLoader: runIfSdkReady, createSceneBuilder,
 * loadNext, loadFailStat, applyExtraParams and adListener.
 */
public class KsFullScreenAdWorker extends KsRewardLoader {
    //快手全屏视频广告
    private KsFullScreenVideoAd videoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;
    /**
     * Every argument is passed unchanged to the superclass constructor. This class adds no
     * construction state of its own.
     */
    public KsFullScreenAdWorker(Context context,
                              AdSource source,
                              PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adWorkerListener,
                              AdWorkerParams params,
                              String thirdPartyKey) {
        super(context, source, positionConfigItem, adWorkerListener, params,thirdPartyKey);
    }

    @Override
    protected void loadAd() {
        long start = System.currentTimeMillis();
        // The load result is never returned from here. It arrives only through the listener
        // callbacks registered in loadFullScreenVideoAd.
        runIfSdkReady(() -> {
            loadFullScreenVideoAd();
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    private void loadFullScreenVideoAd() {
        long start = System.currentTimeMillis();
        // The request uses the scene built by createSceneBuilder. Success and failure come back
        // through the anonymous listener below, not through a return value.
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + code
                        + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg);
                // loadNext runs before loadFailStat, so the fallback starts before the failure is
                // recorded. The recorded text is the numeric code joined to the SDK message.
                loadNext();
                loadFailStat(code + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693280909218L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> adList) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693280909218L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                long start = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // Only index 0 is used. For a list of three ads, the first is kept and the other
                // two are ignored. A null list, an empty list, or a null first element is treated
                // as a failure and follows the same path as onError.
                if (adList != null && adList.size() > 0 && adList.get(0) != null) {
                    videoAd = adList.get(0);
                    // The ad's media extra info is applied before onAdLoaded fires. A listener
                    // reacting to the load therefore sees the extra params already applied.
                    applyExtraParams(videoAd.getMediaExtraInfo());
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1693280909218L) {
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected boolean isVideo() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long start = System.currentTimeMillis();
        // Playback starts only when an ad is loaded, the SDK still reports it as enabled, and an
        // activity is given. Otherwise the method returns without showing anything and without
        // calling any listener method.
        if (videoAd != null && videoAd.isAdEnable() && activity != null) {
            // The player is configured for portrait, because showLandscape is false.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // The interaction listener is attached before showFullScreenVideoAd is called, so it
            // is in place when playback starts. It is replaced on every show.
            videoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // Every dismissal reports reward finished and then closed, in that order.
                        // This happens even after onSkippedVideo, so a skipped video still
                        // produces onRewardFinish.
                        adListener.onRewardFinish();
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onVideoPlayError(int code, int extra) {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + code
                            + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + extra);
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        adListener.onVideoFinish();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // onAdShowed is tied to the moment the video starts playing, not to the
                        // showFullScreenVideoAd call.
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
                @Override
                public void onSkippedVideo() {
                    long start = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    if (adListener != null) {
                        // A skip is forwarded on its own here. The later dismissal still sends its
                        // reward-finish and close calls.
                        adListener.onSkippedVideo();
                    }
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1693280909218L) {
                        System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                }
            });
            videoAd.showFullScreenVideoAd(activity, config);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        // videoAd is read without a null check. If no ad has been loaded, ad.getClass() throws
        // NullPointerException, and the throws Throwable signature passes that to the caller.
        KsFullScreenVideoAd ad = videoAd;
        // the SDK keeps the ad info in a private field, so it is read by reflection
        Field infoField = ad.getClass().getDeclaredField(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        // The field is not public, so access must be opened before get. If the field name does not
        // exist on the ad's class, NoSuchFieldException is thrown on the line above instead.
        infoField.setAccessible(true);
        // The stored value is cast to AdInfo. If the field holds another type, a
        // ClassCastException reaches the caller.
        AdInfo info = (AdInfo) infoField.get(ad);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280909219L) {
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return info;
    }
}
