/*
 * Requests a Baidu feed ad, keeps the first response it returns, wraps that response in a native
 * ad object and reports bidding outcomes back to the Baidu SDK. loadAd sends the request. The load
 * callbacks then do one of two things: set nativeResponse and nativeAdData and notify adListener,
 * or record a failure and hand over to the next source through loadNext. nativeResponse is state
 * shared with fetchAdInfo, biddingECPMLoss and doShow, so those rely on an earlier successful
 * load. biddingECPMLoss and the show callback check it for null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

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

public class BaiduNativeFeedWorker extends BaseEcpmAdLoader {
    /**
     * Bound to positionId when the object is built and reused for every loadAd call on this
     * instance.
     */
    private BaiduNativeManager nativeManager;
    /**
     * First response of the most recent successful load; replaced on each later success and left
     * unchanged when a load fails.
     */
    private NativeResponse nativeResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean supportCalculateECPM = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return supportCalculateECPM;
    }


    public BaiduNativeFeedWorker(Context context,
                                 AdSource adSource,
                                 PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener,
                                 AdWorkerParams adWorkerParams,
                                 String adStyle) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, adStyle);
        // positionId is an inherited field read after super returns, so the base constructor has
        // already run when the manager is created.
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Request parameters come from the base class builder, so any targeting it adds applies to
        // this request.
        RequestParameters requestParameters = createRequestBuilder().build();

        // The app sid is read from the global AdConfig on every load rather than once in the
        // constructor, so a changed value takes effect on the next request.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list is handled like a failed request: it records a failure stat
                // and moves on with loadNext, and onAdLoaded is never called.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909254L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is kept; any further responses in the list are ignored.
                nativeResponse = list.get(0);

                // For bidding positions, the ECPM level string is turned into a price by
                // parseEcpmRatio and recorded as this source's price, which feeds the comparison
                // among sources.
                if (isBidType()){
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }

                // style type 37 is handled by the adapter that preloads video material
                if (nativeResponse.getStyleType() != 37) {
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Both branches build nativeAdData before adListener is told of the load, so
                    // the listener can use it at once.
                    nativeAdData = new BaiduNativeAd2(nativeResponse, BaiduNativeFeedWorker.this.adListener);
                } else {
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The cast relies on responses of this style being XAdNativeResponse; the
                    // preload starts right after wrapping and finishes later through the video
                    // download callbacks.
                    nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                    ((XAdNativeResponse) nativeResponse).preloadVideoMaterial();

                }
                // Fired after nativeAdData is set, and without waiting for any video preload to
                // finish.
                if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String s) {
                long startTime = System.currentTimeMillis();
                // The failure text joins the SDK error code and message so both reach the log and
                // loadFailStat.
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                // The failure is recorded before loadNext so the stat belongs to this source and
                // not to the next one.
                loadFailStat(errMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onNoAd(int i, String s) {
                long startTime = System.currentTimeMillis();
                String errMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errMsg);
                loadFailStat(errMsg);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909254L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Reads a field of the kept response by reflection, with the field name decoded at
        // runtime; any reflection error propagates to the caller through the throws clause.
        Object o = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return o;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Always FEED, whatever style the loaded response has.
        AdSourceType type = AdSourceType.FEED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winner) {
        long startTime = System.currentTimeMillis();
        // Base loss handling runs first; the Baidu SDK is told of the loss only when a response
        // was actually loaded.
        super.biddingECPMLoss(winner);
        if (nativeResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The map describes the winning loader and is sent together with the ECPM status in
            // the biddingFail call.
            HashMap sourceTypeMap = buildSourceTypeMap(winner);
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceTypeMap.toString());
            nativeResponse.biddingFail(ecpmStatus, sourceTypeMap);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // When nativeAdData is null the listener wrapping is skipped, but renderNativeView below
        // still runs.
        if (this.nativeAdData != null) {
            // Wraps the existing adListener so show events still reach it through
            // super.onAdShowed, and adds the bid-win report.
            this.nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // The win is reported when the ad is shown, not when it loads, and only for
                    // bidding positions.
                    if (isBidType() && nativeResponse != null) {
                        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                                + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                        // The win is reported with the response's own ECPM level, the same string
                        // parsed into this source's price at load time.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909254L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // Set to 2 on every show, just before renderNativeView is called.
        adStyle = 2;
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909255L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
