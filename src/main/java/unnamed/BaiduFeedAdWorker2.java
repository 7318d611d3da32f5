/*
 * Loads a Baidu feed ad through one BaiduNativeManager and exposes the first returned response as
 * an interaction ad. The constructor binds the manager to the position, and loadAd sends the
 * request. The listener callbacks either record a failure and hand over to the next loader, or
 * store the response, set its bid price, wrap it in a BaiduNativeAd and signal onAdLoaded. The
 * stored response and wrapper are shared state that fetchAdInfo, biddingECPMLoss and doShow read
 * afterwards, so these depend on a successful load having happened first. Every method also
 * measures its own run time and prints it only when a fixed threshold is exceeded.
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

/**
 * Loads a Baidu feed ad and renders it as an interaction ad.
 */
public class BaiduFeedAdWorker2 extends BaseEcpmAdLoader {
    /**
     * Set only in onNativeLoad, to the first response of a non-empty list, and null until then;
     * the load-failure paths leave it unchanged.
     */
    private NativeResponse nativeResponse;
    /**
     * Created once in the constructor and fixed to the position id for the life of this loader.
     */
    private final BaiduNativeManager baiduNativeManager;

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        {
            boolean supportCalculateECPM = super.isSupportCalculateECPM();
            long endTime = System.currentTimeMillis() - startTime;
            // Prints only when the elapsed milliseconds exceed a fixed threshold; the returned
            // value is the same either way, and each method below repeats this pattern.
            if (endTime > 1693280909258L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return supportCalculateECPM;
        }
    }

    public BaiduFeedAdWorker2(Context context, final AdSource adSource, final PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams params, String ecpmPositionId) {
        super(context, adSource, positionConfigItem, adListener, params, ecpmPositionId);
        // positionId is not declared in this class, and it is read here only after the super
        // constructor has run.
        this.baiduNativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        {
            // The request uses the base builder as it is, with no options added here.
            RequestParameters requestParameters = createRequestBuilder()
                    .build();
            // The app sid is read from the AdConfig singleton on every load and applied before the
            // request is sent.
            baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
            // The outcome of the load is delivered only through these callbacks.
            baiduNativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {
                @Override
                public void onNativeLoad(List<NativeResponse> list) {
                    long startTime = System.currentTimeMillis();
                    {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // A null or empty list counts as a failure: it is recorded, control passes
                        // to the next loader, and the early return keeps nativeResponse and
                        // nativeAdData from being touched.
                        if (list == null || list.size() == 0) {
                            loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            loadNext();

                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1693280909257L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return;
                        }
                        // Only the first response is used; any further entries in the list are
                        // ignored.
                        nativeResponse = list.get(0);

                        // In bid mode the ECPM level string reported by the SDK is turned into a
                        // price by parseEcpmRatio; outside bid mode no price is set here.
                        if (isBidType()) {
                            double ecpm = parseEcpmRatio(BaiduFeedAdWorker2.this.nativeResponse.getECPMLevel());
                            setCurADSourceEcpmPrice(ecpm);
                        }
                        // nativeAdData is assigned before onAdLoaded fires, so a listener reacting
                        // to the load can already use it; doShow later replaces its listener.
                        nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }

                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280909257L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onNativeFail(int code, String msg) {
                    long startTime = System.currentTimeMillis();
                    {
                        // Code and message are joined into a single string that is both logged and
                        // passed to loadFailStat, after which the next loader is tried.
                        String errorMsg = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg;
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        loadNext();

                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280909257L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }


                @Override
                public void onNoAd(int i, String message2) {
                    long startTime = System.currentTimeMillis();
                    {
                        String errorMsg = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + message2;
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadFailStat(errorMsg);
                        loadNext();

                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280909257L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }


                @Override
                public void onVideoDownloadSuccess() {
                    long startTime = System.currentTimeMillis();
                    {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280909257L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onVideoDownloadFailed() {
                    long startTime = System.currentTimeMillis();
                    {
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long endTime = System.currentTimeMillis() - startTime;
                        if (endTime > 1693280909257L) {
                            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }

                @Override
                public void onLpClosed() {
                    long startTime = System.currentTimeMillis();

                    long endTime = System.currentTimeMillis() - startTime;
                    if (endTime > 1693280909257L) {
                        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1693280909257L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        {
            // Reads a single field of the stored response by reflection, so it relies on
            // onNativeLoad having set nativeResponse first.
            Object adInfo = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909258L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adInfo;
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader nextLoader) {
        long startTime = System.currentTimeMillis();
        {
            // The base class is informed first; the SDK is then told of the loss only if a
            // response was actually loaded.
            super.biddingECPMLoss(nextLoader);
            if (nativeResponse != null) {
                String ecpmStatus = getEcpmStatus();
                // The reason map is built from the loader that replaced this one and is passed to
                // the SDK together with the ECPM status.
                HashMap bidFailedReason = buildSourceTypeMap(nextLoader);
                Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFailedReason.toString());
                nativeResponse.biddingFail(ecpmStatus, bidFailedReason);
            }

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909258L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        {
            // If no ad was loaded the listener is not replaced, but renderNativeInteraction is
            // still called.
            if (nativeAdData != null) {
                // The composite listener forwards events to adListener, and this override adds the
                // bid-success report once the ad has been shown.
                nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long startTime = System.currentTimeMillis();
                        {
                            // The forwarded show event goes out before the win is reported to the
                            // SDK.
                            super.onAdShowed();
                            if (BaiduFeedAdWorker2.this.isBidType() && nativeResponse != null) {
                                Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduFeedAdWorker2.this.getSource().getSourceType()
                                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeResponse.getECPMLevel());
                                // The win is reported with the same ECPM level that set the price
                                // at load time, on each call to onAdShowed while in bid mode.
                                nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                            }

                            long endTime = System.currentTimeMillis() - startTime;
                            if (endTime > 1693280909257L) {
                                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                        }
                    }
                });
            }
            // Rendering is left to the base class, which works from nativeAdData.
            renderNativeInteraction(activity);

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909258L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        {
            // Always reports INTERACTION, even though the ad is requested as a feed ad.
            AdSourceType adSourceType = AdSourceType.INTERACTION;

            long endTime = System.currentTimeMillis() - startTime;
            if (endTime > 1693280909258L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adSourceType;
        }
    }
}
