/*
 * Loads a Kuaishou splash-screen ad through the KsAdSDK load manager and, when shown, adds its
 * view to the banner container from the worker params, relaying show, click and close events to
 * the ad listener. loadAd hands fetchBidToken to runIfSdkReady, and the load callback either
 * stores the ad in splashAd and reports onAdLoaded, or calls loadNext and records a load failure.
 * doShow and getAdvertisersInformation both read splashAd, so they depend on a successful load
 * having happened first; doShow checks for that and does nothing otherwise.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;

/**
 * Splash-ad adapter built on the loader base class, which supplies the listener, params, log tag
 * and the loadNext and loadFailStat failure path used below.
 */
public class SplashAdAdapter extends KsRewardLoader {
    public SplashAdAdapter(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams requestParameters, String adLogTag) {
        super(context, adSource, positionConfig, adListener, requestParameters, adLogTag);
    }

    /**
     * Set only by onSplashScreenAdLoad with a non-null ad, and stays null until then.
     */
    private KsSplashScreenAd splashAd;

    /**
     * Sends the splash load request using the scene from createSceneBuilder. The results arrive
     * later in the listener callbacks, so this method returns before any ad is available.
     */
    private void fetchBidToken() {
        long start = System.currentTimeMillis();
        //加载开屏广告
        KsAdSDK.getLoadManager().loadSplashScreenAd(createSceneBuilder().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                // loadNext runs before the failure is recorded. The stat message is the error code
                // and message joined by a separator, the same values that were just logged.
                loadNext();
                loadFailStat(code+StringDecoder.decode(new byte[]{}, new byte[]{})+msg);
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909221l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRequestResult(int adNumber) {
                long start = System.currentTimeMillis();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909221l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{})+ksSplashScreenAd );
                // A null ad counts as a failure, just like onError: the next source is tried, the
                // failure is recorded, and the early return keeps null out of splashAd.
                if (ksSplashScreenAd == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long diff = System.currentTimeMillis()-start;
                    if (diff >1693280909221l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }

                // The ad is stored and its media extra info applied before onAdLoaded fires. A
                // listener that reacts to onAdLoaded by showing the ad therefore finds splashAd
                // already set.
                splashAd = ksSplashScreenAd;
                applyExtraParams(splashAd.getMediaExtraInfo());
                if (adListener != null)adListener.onAdLoaded();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909221l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override protected void loadAd() {
        long start = System.currentTimeMillis();
        // Loading is deferred through runIfSdkReady instead of calling the load manager directly.
        runIfSdkReady(this::fetchBidToken);
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Always reports true, declaring that this ad source supports ECPM calculation.
     */
    @Override public boolean isSupportCalculateECPM() {
        long start = System.currentTimeMillis();
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override protected void doShow(final Activity activity) {
        long start = System.currentTimeMillis();
        // The ad, the params and the banner container must all be present. If any is missing,
        // showing does nothing and no listener callback fires.
        if (splashAd!=null&&params!=null&&params.getBannerContainer()!=null){
            addSplashView(activity,params.getBannerContainer());
        }
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void addSplashView(Activity activity, ViewGroup parent) {
        long start = System.currentTimeMillis();
        // The SDK builds the view with an interaction listener. Show start maps to onAdShowed,
        // click to onAdClicked, and both normal end and skip map to onAdClosed.
        View splashView = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)adListener.onAdClicked();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowError(int code, String errorMsg) {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+code + StringDecoder.decode(new byte[]{}, new byte[]{})+errorMsg);
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowEnd() {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)adListener.onAdClosed();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdShowStart() {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)adListener.onAdShowed();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSkippedAd() {
                long start = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null)adListener.onAdClosed();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long start = System.currentTimeMillis();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long start = System.currentTimeMillis();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long start = System.currentTimeMillis();
                long diff = System.currentTimeMillis()-start;
                if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // If the SDK returns no view, nothing is added to the container and no callback fires.
        if (splashView != null) {
            parent.addView(splashView);
        }
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Reads the ad template of the loaded splash ad by reflection and returns its first ad info.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long start = System.currentTimeMillis();
        Object object = null;
        // The field is looked up by name among the declared fields of the loaded ad's runtime
        // class. A missing field or a failed cast propagates out through the declared throws
        // Throwable.
        Field field = splashAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        // A null template or an empty adInfoList makes this return null. Otherwise the first
        // AdInfo is returned, uncast, as an Object.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) object = adTemplate.adInfoList.get(0);
        long diff = System.currentTimeMillis()-start;
        if (diff >1693280909222l)System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        return object;
    }

}
