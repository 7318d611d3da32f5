/*
 * Loads one feed ad through BaiduNativeManager, wraps the first returned response in a native-ad
 * object and reports the result through adListener and the inherited failure and next-loader
 * hooks. loadAd must run first, because it fills nativeResponse, which fetchAdInfo,
 * biddingECPMLoss and the show callback in doShow read later. In bidding mode the response's ECPM
 * level becomes this source's price on load. It is reported as a win when the ad is shown, and as
 * a loss, with the winner's details, when another loader wins. Each method also times itself and
 * prints the elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

/**
 * Each worker owns one manager bound to its position and keeps only the latest response, so a
 * second loadAd replaces the first result.
 */
public class BaiduFeedAdWorker5  extends BaseEcpmAdLoader{
    /**
     * Created once in the constructor and reused for every load.
     */
    private BaiduNativeManager baiduNativeManager;
    /**
     * Null until onNativeLoad receives a non-empty list. biddingECPMLoss and the show callback
     * check for null, but fetchAdInfo assumes a load has succeeded.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        // Support is decided entirely by the base loader; the timing around it only prints.
        boolean supportCalATV = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalATV;
    }

    public BaiduFeedAdWorker5(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String uuid) {
        super(context,adSource, positionConfigItem, adListener,params, uuid);
        // Created after the super call, bound to the inherited positionId.
        baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        final RequestParameters.Builder builder = createRequestBuilder();
        // Width stays 0 when params or the banner container is missing, or when the container has
        // not been laid out yet.
        int width = 0;
        if(params != null){
            ViewGroup container = params.getBannerContainer();
            if(container != null){
                width = container.getWidth();
            }
        }
        // For example, a container 1080 px wide sends setWidth(1080), while 0 leaves the builder's
        // width as createRequestBuilder set it.
        if(width >0 ){
            builder.setWidth(width);
        }
        // The app id is read from the global config on every load, so a changed value takes effect
        // on the next request.
        baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // The callbacks arrive later. A non-empty onNativeLoad, onNativeFail or onNoAd ends the
        // attempt, and each failure path calls loadFailStat and then loadNext so the next source
        // is tried.
        baiduNativeManager.loadFeedAd(builder.build(), new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> mNativeResponses) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure and returns before nativeResponse is
                // touched, so any earlier response stays in place.
                if (mNativeResponses == null || mNativeResponses.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909262L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                } else {
                    // Only the first response is used; any others in the list are dropped.
                    nativeResponse = mNativeResponses.get(0);
                }
                if(isBidType()){
                    // The response's ECPM level becomes the price this source bids with. It is set
                    // only for bidding-type loaders.
                    double ecpmValue = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmValue);
                }
                // style 37 is a video feed ad, its material is preloaded
                if (nativeResponse.getStyleType() == 37){
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast on the next line requires the response to be an XAdNativeResponse;
                    // otherwise it throws ClassCastException inside the callback.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();
                }else{
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    nativeAdData = new BaiduNativeAd2(nativeResponse, adListener);
                }
                // Fired only after nativeAdData is assigned, so a listener may show the ad
                // straight away.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int reasonCode, String message) {
                long startTime = System.currentTimeMillis();
                // The reason code is joined to the SDK message, and the same text is logged and
                // passed to loadFailStat.
                String msg = reasonCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                loadFailStat(msg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int reason, String msg) {
                long startTime = System.currentTimeMillis();
                // Handled exactly like onNativeFail: logged, counted as a failure, then the next
                // loader runs.
                String message = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {

                // Only logs. Readiness was already signalled in onNativeLoad whatever the download
                // outcome.
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {

                // Only logs. A failed download does not call loadFailStat or withdraw onAdLoaded.
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {

                // Only logs; nothing in this worker reacts to onLpClosed.
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909262L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Measures only issuing the request, not the callbacks that run later.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // reads an internal field of the Baidu response by reflection
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader loser) {
        long startTime = System.currentTimeMillis();
        // Base bookkeeping runs first. The SDK loss report below is sent only when a response
        // exists to report on.
        super.biddingECPMLoss(loser);
        if(nativeResponse != null){
            String lossECPM = getEcpmStatus();
            // The loss price from getEcpmStatus and the map of the winning loader's source details
            // are passed to biddingFail unchanged.
            HashMap map = buildSourceTypeMap(loser);
            Logger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + lossECPM + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(lossECPM, map);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity mActivity) {

        long startTime = System.currentTimeMillis();
        // Without a loaded ad the show listener is not attached, but renderNativeView still runs.
        if(nativeAdData != null){
            // The composite listener forwards events to adListener; no second listener is given.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null){

                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    // The show event is forwarded before the win report, so listeners see it even
                    // if biddingSuccess throws.
                    super.onAdShowed();
                    if(isBidType() && nativeResponse != null){
                        Logger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker5.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker5.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported at the response's own ECPM level, for bidding
                        // loaders only and on every onAdShowed call.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909262L){
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Rendering happens after the listener is swapped, so the show callback above is in place
        // when the view is displayed.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {

        long startTime = System.currentTimeMillis();
        // Always FEED for this worker, whatever the response's style type.
        AdSourceType result = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909262L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
