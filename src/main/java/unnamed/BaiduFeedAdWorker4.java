/*
 * Loads one Baidu native feed ad for a configured position and shows it inside a caller-supplied
 * banner container. loadAd asks BaiduNativeManager for a roughly 16:9 ad, keeps the first
 * NativeResponse, wraps it in BaiduNativeAd and signals the listener. On any failure it records
 * the error through loadFailStat and then calls loadNext. The nativeResponse field links the
 * steps: it is written only by a successful load and read by the bidding-loss report, the
 * reflection lookup and the impression callback. These calls do nothing useful until a load has
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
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
 * Baidu feed loader on top of BaseEcpmAdLoader, which supplies the bidding, stats, waterfall and
 * rendering helpers used here.
 */
public class BaiduFeedAdWorker4 extends BaseEcpmAdLoader{

    @Override
    public boolean isSupportCalculateECPM() {
        long mStartTime = System.currentTimeMillis();
        // The ability to calculate ECPM is taken from the base class unchanged.
        boolean result = super.isSupportCalculateECPM();
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }


    /**
     * Created once per worker and reused for every loadAd call on this position.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list, so the null checks in
     * biddingECPMLoss and doShow skip the SDK calls after a failed load.
     */
    private NativeResponse nativeResponse;
    public BaiduFeedAdWorker4(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem mPositionConfigItem, IAdListener userListener, AdWorkerParams params, String sdkSource) {
        super(context, adSource, mPositionConfigItem, userListener, params, sdkSource);
        // The super call has already run, so positionId holds whatever the base constructor
        // assigned.
        this.nativeManager = new BaiduNativeManager(context, this.positionId, true);
    }

    @Override
    protected void loadAd() {
        long mStartTime = System.currentTimeMillis();
        final int screenWidth = ScreenUtils.getAppScreenWidth();
        // Height is width divided by about 16/9, truncated by the int cast; a 1080 px wide screen
        // gives 607.49… and so 607.
        final int screenHeight = (int) (screenWidth / 1.7777778f);
        RequestParameters adRequestParameters = createRequestBuilder()
                .setWidth(screenWidth).setHeight(screenHeight).build();
        // The app sid is read from global config on every load, so a changed value takes effect on
        // the next request.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        nativeManager.loadFeedAd(adRequestParameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                // A null or empty list counts as a failure. It records a stat, moves the waterfall
                // on with loadNext, and returns so that list.get(0) is never reached.
                if (list == null || list.size() == 0) {
                    String errorInfo = StringDecoder.decode(new byte[] { }, new byte[] { });
                    loadFailStat(errorInfo);
                    loadNext();
                    long mEndTime = System.currentTimeMillis();
                    if ((mEndTime - mStartTime) > 1693280909260L) {
                        System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                    }
                    return;
                }
                // Only the first response is kept, and any extra ads in the list are dropped.
                nativeResponse = list.get(0);
                // For bidding sources, the SDK's ECPM level is converted by parseEcpmRatio and
                // stored as this source's price before onAdLoaded fires, so the price is already
                // set when the load is reported.
                if (isBidType()) {
                    double ecpm = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // The wrapper starts with the current adListener. doShow later swaps in a
                // composite listener that also reports bidding success.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                // The cast assumes the SDK returns its XAdNativeResponse type; any other
                // NativeResponse would throw ClassCastException inside this callback. Video
                // material is preloaded before the load is announced.
                XAdNativeResponse xAdNativeResponse = (XAdNativeResponse) nativeResponse;
                xAdNativeResponse.preloadVideoMaterial();

                // adListener may be null, in which case the load completes silently.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onNativeFail(int errorCode, String message) {
                long mStartTime = System.currentTimeMillis();
                // A load error and a no-fill are handled the same way: the code and message are
                // joined into one string, logged, recorded as a failure, and the next source is
                // tried.
                String errorInfo = errorCode + StringDecoder.decode(new byte[] { }, new byte[] { }) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) +errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onNoAd(int errorCode, String message) {
                long mStartTime = System.currentTimeMillis();
                String errorInfo = errorCode + StringDecoder.decode(new byte[] { }, new byte[] { }) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) +errorInfo);
                loadFailStat(errorInfo);
                loadNext();
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }

            @Override
            public void onLpClosed() {
                long mStartTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }));
                long mEndTime = System.currentTimeMillis();
                if ((mEndTime - mStartTime) > 1693280909260L) {
                    System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                }
            }
        });
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    protected void biddingECPMLoss(final AdLoader loser) {
        long mStartTime = System.currentTimeMillis();
        super.biddingECPMLoss(loser);
        if (nativeResponse != null){
            final String rankPrice = getEcpmStatus();
            HashMap map = buildSourceTypeMap(loser);
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) +getSource().getSourceType()+StringDecoder.decode(new byte[] { }, new byte[] { })+positionId+StringDecoder.decode(new byte[] { }, new byte[] { })+rankPrice+StringDecoder.decode(new byte[] { }, new byte[] { })+ map.toString());
            nativeResponse.biddingFail(rankPrice, map);
        }
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long mStartTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(nativeResponse).field(StringDecoder.decode(new byte[] { }, new byte[] { })).get();
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return result;
    }

    @Override
    protected boolean isVideo() {
        long mStartTime = System.currentTimeMillis();
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long mStartTime = System.currentTimeMillis();
        if (params != null && params.getBannerContainer() != null) {
            if (nativeAdData != null) {
                // CompositeAdListener wraps the existing adListener with no second listener, so
                // super.onAdShowed still forwards the impression to the caller's listener.
                nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                    @Override
                    public void onAdShowed() {
                        long mStartTime = System.currentTimeMillis();
                        super.onAdShowed();
                        // Bidding success is reported on impression rather than on load, using the
                        // response's own ECPM level as the winning price, and only for bid-type
                        // sources with a loaded ad.
                        if (isBidType() && nativeResponse != null){
                            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] { }, new byte[] { }) +getSource().getSourceType()+StringDecoder.decode(new byte[] { }, new byte[] { })+positionId+StringDecoder.decode(new byte[] { }, new byte[] { })+nativeResponse.getECPMLevel());
                            nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                        }
                        long mEndTime = System.currentTimeMillis();
                        if ((mEndTime - mStartTime) > 1693280909260L) {
                            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
                        }
                    }
                });
            }
            // Rendering happens once the container check passes, after the show listener is in
            // place.
            renderNativeView();
            long mEndTime = System.currentTimeMillis();
            if ((mEndTime - mStartTime) > 1693280909260L) {
                System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        } else {
            String errorInfo = StringDecoder.decode(new byte[] { }, new byte[] { });
            Logger.logError(AD_LOG_TAG, errorInfo);
            loadFailStat(errorInfo);
            loadNext();
            long mEndTime = System.currentTimeMillis();
            if ((mEndTime - mStartTime) > 1693280909260L) {
                System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
            }
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long mStartTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long mEndTime = System.currentTimeMillis();
        if ((mEndTime - mStartTime) > 1693280909260L) {
            System.out.println((mEndTime - mStartTime) + StringDecoder.decode(new byte[] { }, new byte[] { }));
        }
        return type;
    }
}
