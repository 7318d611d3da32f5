/*
 * Requests a Baidu native feed ad for the configured position, keeps the first response and wraps
 * it in a native ad object for display. Loading starts in loadAd, whose callbacks either store the
 * response and notify the listener, or record a failure and hand over to the next source through
 * loadNext. For bidding sources the response's eCPM level becomes this source's price at load
 * time, doShow reports a bidding win once the ad is shown, and biddingECPMLoss reports a loss with
 * the winner's details. The stored response is set only in onNativeLoad and is read by the
 * bidding, info and show paths, so those rely on a successful load first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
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

public class BaiduFeedAdWorker extends BaseEcpmAdLoader {

    /**
     * Built once in the constructor from positionId as it stands after the super constructor has
     * run.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until a load returns a non-empty list; the loss and show paths check for null
     * before using it.
     */
    private NativeResponse baiduNativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        return super.isSupportCalculateECPM();
    }

    public BaiduFeedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams,String parentStrategy) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams,parentStrategy);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    /*
     * 获取广告渠道类型
     */
    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        /*
         * 调用BaiduNativeManager的loadFeedAd方法请求广告
         */
        RequestParameters requestParameters = createRequestBuilder().build();
        // The app sid is set just before each request, so a change in AdConfig applies to the next
        // load.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it is recorded and the next source is
                // tried, and onAdLoaded is never called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    return;
                }
                // Only the first response is used; any others in the list are ignored.
                baiduNativeResponse = list.get(0);
                // The price is only set for bidding sources; other sources leave it to the parent.
                if(isBidType()) {
                    double ecpm = parseEcpmRatio(baiduNativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // Each successful load replaces nativeAdData, which is what doShow renders.
                nativeAdData = new BaiduNativeAd(context, baiduNativeResponse ,adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onNativeFail(int code, String msg) {
                // The failure message joins the error code and the SDK message so both reach the
                // failure stat.
                String message = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadFailStat(message);
                loadNext();
            }

            @Override
            public void onNoAd(int reason, String message) {
                String failMessage = reason + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + failMessage);
                // A no-ad result is handled the same way as a load failure.
                loadFailStat(failMessage);
                loadNext();
            }

            @Override
            public void onVideoDownloadSuccess() {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onVideoDownloadFailed() {
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onLpClosed() {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the landing page is passed on to the listener as the ad being
                    // closed.
                    adListener.onAdClosed();
                }
            }
        });

    }

    @Override
    protected void biddingECPMLoss(AdLoader win) {
        super.biddingECPMLoss(win);
        // The parent's loss handling runs first; the loss is only reported to Baidu when a
        // response was loaded, using this source's eCPM status and a map built from the winning
        // loader.
        if(baiduNativeResponse != null) {
            String ecpm = getEcpmStatus();
            HashMap map = buildSourceTypeMap(win);
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            baiduNativeResponse.biddingFail(ecpm, map);
        }
    }

    @Override
    protected  Object fetchAdInfo() throws Throwable {
        // Reads a field of the loaded response by reflection; any error it raises goes to the
        // caller, as the method declares Throwable.
        return ReflectUtils.reflect(baiduNativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    }

    @Override
    protected void doShow(Activity activity) {
        if(nativeAdData != null){
            // The wrapped listener still receives onAdShowed through super, and a bidding source
            // also reports its win here.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null){
                @Override
                public void onAdShowed() {
                    super.onAdShowed();
                    if(isBidType() && baiduNativeResponse != null) {
                        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + baiduNativeResponse.getECPMLevel());
                        // The win is reported at the response's own eCPM level, and only once the
                        // ad has actually been shown.
                        baiduNativeResponse.biddingSuccess(baiduNativeResponse.getECPMLevel());
                    }

                }
            });
        }
        adStyle = 2;
        // adStyle is set just before this call, so rendering sees the new value.
        renderNativeView();
    }

}
