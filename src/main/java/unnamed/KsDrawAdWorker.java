/*
 * Loads one draw ad through KsAdSDK and adds its view to the banner container from the worker
 * params. loadAd runs fetchBidToken through runIfSdkReady. The load callback either moves on to
 * the next source and records a failure, or it keeps the first ad, builds an interaction listener
 * that passes clicks and impressions to the IAdListener, and reports onAdLoaded. doShow and
 * getAdvertisersInformation both read the drawAd field, so they only have something to work with
 * after a successful load.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsDrawAdWorker extends KsRewardLoader {
    /**
     * The first ad from the most recent successful load. It stays null until then, and doShow
     * checks for null before using it.
     */
    private KsDrawAd drawAd;
    /**
     * Kept in a field so doShow can attach the same listener again before it adds the view.
     */
    private KsDrawAd.AdInteractionListener interactionListener;
    public KsDrawAdWorker(Context ctx, AdSource adConfig
    , PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener adListener,
            AdWorkerParams params, String loaderName) {
        super(ctx, adConfig,mPositionConfigItem, adListener, params, loaderName);
    }

    /**
     * Sends a draw ad request built from createSceneBuilder. Results arrive later in the
     * DrawAdListener, so this method returns before drawAd is set.
     */
    private void fetchBidToken() {
        long bcp=System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadDrawAd(createSceneBuilder().build(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                long bcp=System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                // On an SDK error, loadNext runs first, then the failure is recorded with the
                // error code and message joined into one string.
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                if (System.currentTimeMillis()-bcp>1693280909221L){
                    System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> list) {
                long bcp=System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null list, an empty list and a null first element all count as a failed load.
                // When the list is usable, only element 0 is kept and any later ads are ignored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    drawAd = list.get(0);
                    // The ad's media extra info goes to applyExtraParams before onAdLoaded is
                    // reported.
                    applyExtraParams(drawAd.getMediaExtraInfo());
                    // The four video playback callbacks and onVideoPlayError only write a log
                    // line. Only onAdClicked and onAdShow forward anything to adListener.
                    interactionListener = new KsDrawAd.AdInteractionListener() {
                        @Override
                        public void onVideoPlayStart() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayPause() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayResume() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onVideoPlayError() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // adListener may be null, so every forward is guarded and a missing
                            // listener simply drops the event.
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }

                        @Override
                        public void onAdShow() {
                            long bcp=System.currentTimeMillis();
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                            if (System.currentTimeMillis()-bcp>1693280909220L){
                                System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    };
                    // The listener is attached before onAdLoaded fires. A caller that shows the ad
                    // from inside onAdLoaded therefore already gets click and show events.
                    drawAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                if (System.currentTimeMillis()-bcp>1693280909221L){
                    System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if (System.currentTimeMillis()-bcp>1693280909221L){
            System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long bcp=System.currentTimeMillis();
        // The load is not started directly. runIfSdkReady decides when fetchBidToken runs.
        runIfSdkReady(this::fetchBidToken);
        if (System.currentTimeMillis()-bcp>1693280909221L){
            System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long bcp=System.currentTimeMillis();
        if (System.currentTimeMillis()-bcp>1693280909221L){
            System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long bcp=System.currentTimeMillis();
        // Without a loaded ad or an activity, showing does nothing. No error or callback is raised
        // in that case.
        if (drawAd != null && activity != null) {
            // The view is only added when it has no parent and a container exists. This guards
            // against adding the same view twice, which Android rejects with an
            // IllegalStateException when a view already has a parent. A second doShow after the
            // view is attached is therefore a no-op.
            if (drawAd.getDrawView(activity).getParent() == null
                    && params != null && params.getBannerContainer() != null) {
                // The listener is set again before the view is attached, so events keep flowing to
                // adListener on every show.
                drawAd.setAdInteractionListener(interactionListener);
                params.getBannerContainer().addView(drawAd.getDrawView(activity));
            }
        }
        if (System.currentTimeMillis()-bcp>1693280909221L){
            System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long bcp=System.currentTimeMillis();
        // The ad template is only reachable through a private field of the SDK's draw ad
        Class objClass = drawAd.getClass();
        Field filed = objClass.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filed.setAccessible(true);
        AdTemplate template = (AdTemplate) filed.get(drawAd);
        AdInfo adInfo = null;
        // A null template or an empty adInfoList makes the method return null. Otherwise it
        // returns only the first AdInfo, even when the list holds more than one.
        if (template != null && template.adInfoList.size() > 0) {
            adInfo = template.adInfoList.get(0);
        }
        if (System.currentTimeMillis()-bcp>1693280909221L){
            System.out.println(System.currentTimeMillis()-bcp+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }
}
