/*
 * Wraps a KsAdSDK full-screen video ad so the mediation base class KsRewardLoader can load, price
 * and show it as a reward video source. loadAd defers to runIfSdkReady, which runs fetchBidToken
 * to request one ad. When that succeeds, the first ad is stored in fullScreenVideoAd, its eCPM is
 * recorded and adListener.onAdLoaded fires. An error or an empty result calls loadNext and
 * loadFailStat instead. doShow and getAdvertisersInformation both read fullScreenVideoAd, so they
 * depend on a load having succeeded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Gets adListener, mutedConfig, AD_LOG_TAG and the loadNext, loadFailStat, applyExtraParams and
 * price hooks used below from KsRewardLoader.
 */
public class KsRewardVideoAd2 extends KsRewardLoader {
    /**
     * The single loaded ad. It is null until onFullScreenVideoAdLoad receives a usable list, and
     * each later successful load replaces it. doShow and getAdvertisersInformation both read it.
     */
    private KsFullScreenVideoAd fullScreenVideoAd;
    private KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All arguments pass straight to KsRewardLoader; this class adds no setup of its own.
     */
    public KsRewardVideoAd2(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String realAction) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, realAction);
    }

    /**
     * Sends the SDK load request with the scene built by createSceneBuilder. The outcome arrives
     * later on the listener callbacks, so this method returns before any ad is stored.
     */
    private void fetchBidToken() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(createSceneBuilder().build(), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                long currentTimeMillis2 = System.currentTimeMillis();
                // Logs the SDK error code and message before falling back.
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + s);
                // On error the waterfall moves on through loadNext, and the failure is recorded
                // with the code and message joined into one string.
                loadNext();
                KsRewardVideoAd2.this.loadFailStat(i + StringDecoder.decode(new byte[0], new byte[0]) + s);
                long j = System.currentTimeMillis() - currentTimeMillis2;
                if (j > 1693280909217L) {
                    System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                long j = System.currentTimeMillis() - currentTimeMillis2;
                if (j > 1693280909217L) {
                    System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                // A null list, an empty list or a null first entry all count as a failed load.
                // They take the same loadNext and loadFailStat path as onError, but with no SDK
                // error code.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    KsRewardVideoAd2.this.loadFailStat(StringDecoder.decode(new byte[0], new byte[0]));
                } else {
                    // Only the first ad is used; any further ads in the list are dropped.
                    fullScreenVideoAd = list.get(0);
                    // The ad's media extra info is handed to applyExtraParams before the price is
                    // set and before listeners are told of the load.
                    applyExtraParams(fullScreenVideoAd.getMediaExtraInfo());
                    // getECPM is divided by 100 before it is passed on, so 1234 becomes 12.34. A
                    // value of 0 or less leaves the source price as it was.
                    if (fullScreenVideoAd.getECPM() > 0) {
                        setCurADSourceEcpmPrice(fullScreenVideoAd.getECPM() / 100.0);
                    }
                    // onAdLoaded fires only after the ad and its price are stored, so a listener
                    // that shows straight away finds fullScreenVideoAd set.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long j = System.currentTimeMillis() - currentTimeMillis2;
                if (j > 1693280909217L) {
                    System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                }
            }
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request goes through runIfSdkReady rather than being made here, so fetchBidToken
        // runs only when that helper invokes it.
        runIfSdkReady(() -> this.fetchBidToken());
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return true;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // The source is reported as a reward video even though a full-screen video ad is what gets
        // loaded.
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adSourceType;
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        KsFullScreenVideoAd ksFullScreenVideoAd = fullScreenVideoAd;
        // Nothing is shown, and no callback fires, when no ad is loaded, when isAdEnable reports
        // the ad unusable, or when activity is null.
        if (ksFullScreenVideoAd != null && ksFullScreenVideoAd.isAdEnable() && activity != null) {
            // A new interaction listener is set on each show and maps SDK playback events onto
            // adListener.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    if (KsRewardVideoAd2.this.adListener != null) {
                        // A click is passed to adListener only; nothing here changes the stored ad
                        // or its state.
                        KsRewardVideoAd2.this.adListener.onAdClicked();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    if (KsRewardVideoAd2.this.adListener != null) {
                        // Dismissing the page reports the reward first and the close second.
                        // Nothing checks whether the video played to the end or was skipped.
                        KsRewardVideoAd2.this.adListener.onRewardFinish();
                        KsRewardVideoAd2.this.adListener.onAdClosed();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // A playback error is only logged with its two codes. adListener hears
                    // nothing, so no close or failure is reported from here.
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]) + i + StringDecoder.decode(new byte[0], new byte[0]) + i2);
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    if (KsRewardVideoAd2.this.adListener != null) {
                        // The end of playback maps to onVideoFinish, which is separate from the
                        // reward that is reported on dismiss.
                        KsRewardVideoAd2.this.adListener.onVideoFinish();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    if (KsRewardVideoAd2.this.adListener != null) {
                        // The start of playback is what adListener receives as the ad being shown.
                        KsRewardVideoAd2.this.adListener.onAdShowed();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }

                @Override
                public void onSkippedVideo() {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[0], new byte[0]));
                    if (KsRewardVideoAd2.this.adListener != null) {
                        // A skip is passed on as onSkippedVideo, but a later dismiss still calls
                        // onRewardFinish.
                        KsRewardVideoAd2.this.adListener.onSkippedVideo();
                    }
                    long j = System.currentTimeMillis() - currentTimeMillis2;
                    if (j > 1693280909217L) {
                        System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
                    }
                }
            });
            // showLandscape(false) fixes the ad to portrait.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK default; 1 mutes the video
            if (mutedConfig != 0) {
                build.setVideoSoundEnable(mutedConfig != 1);
            }
            // The play config, including any sound setting from mutedConfig, must be built before
            // this call because it is passed in here.
            fullScreenVideoAd.showFullScreenVideoAd(activity, build);
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // reads the SDK's private ad info field by reflection
        Field declaredField = fullScreenVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[0], new byte[0]));
        // setAccessible is needed because the field is private; without it, get throws
        // IllegalAccessException.
        declaredField.setAccessible(true);
        AdInfo adInfo = (AdInfo) declaredField.get(fullScreenVideoAd);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909218L) {
            System.out.println(j + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return adInfo;
    }
}
