/*
 * Loads and shows one interstitial ad through the KsAdSDK load manager and reports its life cycle
 * to the inherited adListener. loadAd passes fetchBidToken to runIfSdkReady. The load callback
 * keeps the first returned ad in interstitialAd and builds interactionListener, which forwards
 * clicks, shows, dismissals and skips to adListener. An empty result or an error calls loadNext
 * and loadFailStat instead. doShow and getAdvertisersInformation both read interstitialAd, so they
 * depend on a prior successful load: doShow returns without showing anything while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

/**
 * 插屏广告
 */

public class KsInterstitialAdLoader extends KsRewardLoader {
    /**
     * First ad from the latest successful load. It stays null until onInterstitialAdLoad receives
     * a non-empty list, and each later successful load replaces it.
     */
    private KsInterstitialAd interstitialAd;
    /**
     * Built once per successful load and kept so that doShow can attach it to the ad again before
     * each show.
     */
    private KsInterstitialAd.AdInteractionListener interactionListener;

    /**
     * Passes every argument unchanged to KsRewardLoader, which holds adListener, mutedConfig and
     * the other shared loader state used below.
     */
    public KsInterstitialAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String json) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, json);
    }

    /**
     * Despite its name, this issues the interstitial load request itself, using a scene built from
     * createSceneBuilder. The method returns as soon as the request is queued, and one of the
     * callbacks below reports the outcome later.
     */
    private void fetchBidToken() {
        long startTime = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadInterstitialAd(createSceneBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            // Load failure: moves on through loadNext first, then records the failure with
            // loadFailStat, passing the code and message joined into one string.
            @Override
            public void onError(final int code, final String msg) {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Only logs how many ads the request returned; success itself is handled in
            // onInterstitialAdLoad.
            @Override
            public void onRequestResult(final int adNumber) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adNumber);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909222L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A null or empty list is treated like onError, calling loadNext and loadFailStat, and
            // onAdLoaded is not called in that case.
            @Override
            public void onInterstitialAdLoad(final List<KsInterstitialAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                if (list == null || list.size() == 0) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    // Only index 0 is kept; for a list of three ads, the second and third are
                    // dropped.
                    interstitialAd = list.get(0);
                    // Hands the ad's media extra info to the inherited applyExtraParams before
                    // onAdLoaded is reported, so that call already sees it.
                    applyExtraParams(interstitialAd.getMediaExtraInfo());
                    // Each callback checks adListener for null before forwarding, so a loader
                    // created without a listener still runs every callback without failing.
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        // A click is forwarded as adListener.onAdClicked.
                        @Override
                        public void onAdClicked() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // An impression is forwarded as adListener.onAdShowed.
                        @Override
                        public void onAdShow() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logged: the close is reported to adListener from onPageDismiss
                        // instead, so onAdClosed reaches the listener from that single place.
                        @Override
                        public void onAdClosed() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Page dismissal is what maps to adListener.onAdClosed.
                        @Override
                        public void onPageDismiss() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A playback error is only logged; it neither calls loadNext nor notifies
                        // adListener, because the ad has already been reported as loaded.
                        @Override
                        public void onVideoPlayError(int code, int extra) {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logged; the end of playback is not forwarded.
                        @Override
                        public void onVideoPlayEnd() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // Only logged; onAdShow is the event forwarded for display.
                        @Override
                        public void onVideoPlayStart() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        // A skip is forwarded as adListener.onSkippedVideo.
                        @Override
                        public void onSkippedAd() {
                            long startTime = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                            long elapsed = System.currentTimeMillis() - startTime;
                            if (elapsed > 1693280909222L) {
                                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires, so any events that follow
                    // loading already reach adListener.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    // Reached only on the success branch, after both fields are set, so a caller
                    // may call doShow from inside onAdLoaded.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909223L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does not request directly: the fetch runs through the inherited runIfSdkReady gate.
     */
    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        runIfSdkReady(() -> fetchBidToken());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always INTERACTION for this loader, regardless of configuration.
     */
    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.INTERACTION;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    /**
     * Unconditionally true, declaring that eCPM can be calculated for this source.
     */
    @Override
    public boolean isSupportCalculateECPM(){
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Reads a field from the ad object by reflection, casts it to AdTemplate and returns its first
     * AdInfo. It returns null when the template is null or its list is empty. It throws, through
     * throws Throwable, when interstitialAd is null or when the field is not found.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        Field mAdModelField = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // getDeclaredField can also return non-public fields, and reading one of those requires
        // this call.
        mAdModelField.setAccessible(true);

        AdTemplate mAdTemplate = (AdTemplate) mAdModelField.get(interstitialAd);
        AdInfo adInfo = null;
        // Guards against both a null template and an empty adInfoList; with two entries, only
        // entry 0 is returned.
        if (mAdTemplate != null && mAdTemplate.adInfoList.size() > 0) {
            adInfo = mAdTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    /**
     * Returns silently, showing nothing, when no ad has loaded or when activity is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        if (interstitialAd == null || activity == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909223L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        // Attaches the listener again on every show, so the events of each display go to the same
        // adListener forwarding.
        interstitialAd.setAdInteractionListener(interactionListener);
        // A mutedConfig of 0 leaves the SDK's default sound setting. A value of 1 sets sound off.
        // Any other nonzero value sets sound on: for example, 2 gives !(false), which is true.
        if (mutedConfig != 0) {
            config.setVideoSoundEnable(!(mutedConfig == 1));
        }
        // Shows the stored ad with the config built above.
        interstitialAd.showInterstitialAd(activity,config);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909223L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
