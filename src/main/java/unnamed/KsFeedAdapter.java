/*
 * Loads one feed ad through KsAdSDK, keeps it, and later places its view in the banner container
 * carried by the worker params. loadAd builds a scene sized to that container and, once the SDK is
 * ready, loadFeedAd requests the ad. The load callback either stores the ad, attaches an
 * interaction listener and reports onAdLoaded, or calls loadNext and records a failure. doShow and
 * getAdvertisersInformation both read the stored ad, so they only work after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Scene building, SDK readiness and the fail-over helpers (createSceneBuilder, runIfSdkReady,
 * loadNext, loadFailStat) come from KsRewardLoader; this class supplies the feed-specific load,
 * show and ad-info steps.
 */
public class KsFeedAdapter extends KsRewardLoader {

    /**
     * Null until onFeedAdLoad receives a usable list; doShow and getAdvertisersInformation depend
     * on it being set.
     */
    private KsFeedAd feedAd;
    /**
     * Kept in a field so doShow can attach the same listener again before adding the view.
     */
    private KsFeedAd.AdInteractionListener interactionListener;
    public KsFeedAdapter(Context ctx, AdSource sdkConfig, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams , String adPlatformConfigId) {
        super(ctx, sdkConfig, positionConfigItem, adListener, adWorkerParams , adPlatformConfigId);

    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        final KsScene.Builder builder = createSceneBuilder();
        // Only the first ad in the result is ever used, so one is requested.
        builder.adNum(1);
        // The width is only set when a container exists and has been measured. A width of 0 means
        // it is not laid out yet, so the builder keeps whatever createSceneBuilder gave it.
        if(params != null && params.getBannerContainer() != null){
            int w = params.getBannerContainer().getWidth();
            if(w!=0){
                builder.width(w);
            }
        }
        // The request is deferred until the SDK reports ready; the builder is final so the lambda
        // can capture it.
        runIfSdkReady(() -> loadFeedAd(builder));
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909220L) {
            System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }


    private void loadFeedAd(KsScene.Builder builder) {
        long currentTimeMillis = System.currentTimeMillis();
        // The result arrives asynchronously through one of the two callbacks below, not before
        // this method returns.
        KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}) + errorCode + StringDecoder.decode( new byte[]{}, new byte[]{}) + errorMsg);
                // On error the next source is tried first, then the failure is recorded as the
                // error code joined to the message.
                loadNext();
                loadFailStat(errorCode+StringDecoder.decode( new byte[]{}, new byte[]{})+errorMsg);

                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1693280909220L) {
                    System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> adList) {
                long currentTimeMillis = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                // A null list, an empty list or a null first element all count as failure and go
                // to the else branch.
                if (adList != null && adList.size()>0 && adList.get(0)!=null) {
                    feedAd = adList.get(0);
                    // Extra media info is handed on before the listener is attached or success is
                    // reported.
                    applyExtraParams(feedAd.getMediaExtraInfo());
                    // The ad's video starts muted.
                    feedAd.setVideoSoundEnable(false);

                    // Each event is forwarded to adListener only if one was supplied; a dislike is
                    // reported as onAdClosed.
                    interactionListener = new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                            if (adListener !=null){
                                adListener.onAdClicked();
                            }

                            long j = System.currentTimeMillis() - currentTimeMillis;
                            if (j > 1693280909220L) {
                                System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                            if (adListener !=null){
                                adListener.onAdShowed();
                            }

                            long j = System.currentTimeMillis() - currentTimeMillis;
                            if (j > 1693280909220L) {
                                System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            long currentTimeMillis = System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode( new byte[]{}, new byte[]{}));
                            if (adListener !=null){
                                adListener.onAdClosed();
                            }
                            long j = System.currentTimeMillis() - currentTimeMillis;
                            if (j > 1693280909220L) {
                                System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                            }
                        }

                        // Download tip dialog events are not forwarded.
                        @Override
                        public void onDownloadTipsDialogShow() {
                            long currentTimeMillis = System.currentTimeMillis();

                            long j = System.currentTimeMillis() - currentTimeMillis;
                            if (j > 1693280909220L) {
                                System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {
                            long currentTimeMillis = System.currentTimeMillis();

                            long j = System.currentTimeMillis() - currentTimeMillis;
                            if (j > 1693280909220L) {
                                System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached here at load time and again in doShow.
                    feedAd.setAdInteractionListener(interactionListener);
                    // onAdLoaded fires only after feedAd and the listener are in place, so a show
                    // triggered by it finds the ad ready.
                    if (adListener !=null){
                        adListener.onAdLoaded();
                    }


                } else {
                    // Same order as onError: try the next source, then record the failure.
                    loadNext();
                    loadFailStat(StringDecoder.decode( new byte[]{}, new byte[]{}));

                }
                long j = System.currentTimeMillis() - currentTimeMillis;
                if (j > 1693280909220L) {
                    System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
                }
            }
        });
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909220L) {
            System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = true;
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909220L) {
            System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return z;
    }


    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // The view is only added when it has no parent, because Android's addView throws if a
        // child is already attached elsewhere. feedAd.getFeedView is called before the params
        // checks, so a null params still needs a loaded ad to reach the short-circuit.
        if (feedAd != null && activity != null && feedAd.getFeedView(activity).getParent() == null && params != null && params.getBannerContainer() != null) {
            feedAd.setAdInteractionListener(interactionListener);
            // The listener is reattached before the view goes on screen, so show and click events
            // reach adListener.
            params.getBannerContainer().addView(feedAd.getFeedView(activity));
        }
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909220L) {
            System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the AdInfo in a private field, read it via reflection
        Field field = feedAd.getClass().getDeclaredField(StringDecoder.decode( new byte[]{}, new byte[]{}));
        // setAccessible is needed because the field is private to the SDK class.
        field.setAccessible(true);
        AdInfo adInfo = (AdInfo) field.get(feedAd);
        long j = System.currentTimeMillis() - currentTimeMillis;
        if (j > 1693280909220L) {
            System.out.println(j + StringDecoder.decode( new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
