package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Kuaishou SDK's ad loader (see KsAdService): each load fills the scene with its number of
 * ads, or reports no ad; the bid request token is built from the app id and the scene.
 */
public class KsLoadManager {
    private final String appId;

    KsLoadManager(String appId) {
        this.appId = appId;
    }

    public String getBidRequestToken(KsScene scene) {
        return scene.posId <= 0 ? null : "ks-" + Integer.toHexString((appId + ":" + scene.posId).hashCode()) + "-" + scene.posId;
    }

    private interface Maker<T> {
        T make(KsAdService.Ad ad);
    }

    private interface Result<T> {
        void done(List<T> ads);
    }

    /**
     * Each ad comes from KsAdService.fill on the posted task, not from a network request as in the
     * real SDK.
     */
    private static <T> void load(KsScene scene, ErrorListener errors, Maker<T> maker, Result<T> result) {
        KsAdService.post(() -> {
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, scene.adNum); i++) {
                KsAdService.Ad ad = KsAdService.fill(scene);
                if (ad == null) {
                    errors.onError(KsAdService.ERROR_NO_AD, "no ad");
                    return;
                }
                ads.add(maker.make(ad));
            }
            result.done(ads);
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener, KsFullScreenVideoAd::new, ads -> {
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener, KsRewardVideoAd::new, ads -> {
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        load(scene, listener, KsDrawAd::new, listener::onDrawAdLoad);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener, KsFeedAd::new, listener::onFeedAdLoad);
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener, KsInterstitialAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onInterstitialAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        load(scene, listener, KsNativeAd::new, listener::onNativeAdLoad);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        load(scene, listener, KsSplashScreenAd::new, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(ads.get(0));
        });
    }

    interface ErrorListener {
        void onError(int code, String msg);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface DrawAdListener extends ErrorListener {
        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface InterstitialAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface NativeAdListener extends ErrorListener {
        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface SplashScreenAdListener extends ErrorListener {
        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }
}
