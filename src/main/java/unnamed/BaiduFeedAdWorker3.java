/*
 * Loads a Baidu native feed ad for one ad position, keeps the first returned response and reports
 * its bidding price and outcome back to Baidu. The constructor binds a BaiduNativeManager to the
 * position. loadAd starts an asynchronous request whose callbacks either store the response and
 * tell the listener the ad loaded, or record a failure and move on with loadNext. The stored
 * nativeResponse is then shared by fetchAdInfo, biddingECPMLoss and the listener that doShow
 * installs, so those are only meaningful after a successful load.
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

public class BaiduFeedAdWorker3 extends BaseEcpmAdLoader {
    /**
     * Created once in the constructor and reused by every loadAd call, so it stays tied to the
     * position id that was current at construction.
     */
    private final BaiduNativeManager nativeManager;
    /**
     * Stays null until onNativeLoad receives a non-empty list; a failed load leaves the previous
     * value in place.
     */
    private NativeResponse nativeResponse;

    
    /**
     * Returns the base class answer unchanged.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        boolean flag = super.isSupportCalculateECPM();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return flag;
    }


    /**
     * The manager is built only after super(...) returns, so it uses the positionId the base
     * constructor leaves behind.
     */
    public BaiduFeedAdWorker3(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                              IAdListener adListener, AdWorkerParams adWorkerParams, String ecpmLevel) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, ecpmLevel);
        nativeManager = new BaiduNativeManager(context, positionId);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        RequestParameters requestParameters = createRequestBuilder().build();
        // The app SID is read from the AdConfig singleton on every load, so a changed SID applies
        // from the next request on.
        nativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // The request runs asynchronously; loadAd returns before any of these callbacks fire, and
        // each callback acts on this worker's fields.
        nativeManager.loadFeedAd(requestParameters, new BaiduNativeManager.FeedAdListener() {

            @Override
            public void onNativeLoad(List<NativeResponse> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty list counts as a failure: it is recorded, loadNext hands over to
                // the next source, and the early return keeps nativeResponse and nativeAdData
                // untouched.
                if (list == null || list.size() == 0) {
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    loadNext();
                    long spendTime = System.currentTimeMillis() - startTime;
                    if (spendTime > 1693280909258L) {
                        System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first response is used; any further entries in the list are ignored.
                nativeResponse = list.get(0);

                // Only bid-type sources take their price from the response, turning Baidu's ECPM
                // level string into a number through parseEcpmRatio before storing it as this
                // source's price.
                if (isBidType()) {
                    double price = parseEcpmRatio(nativeResponse.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }

                // The wrapper first gets the original adListener; doShow later swaps in a
                // composite listener before rendering.
                nativeAdData = new BaiduNativeAd(context, nativeResponse, adListener);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int code, String message) {
                long startTime = System.currentTimeMillis();
                // The error code and message are joined into one reason string, which is both
                // logged and passed to loadFailStat.
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                // Failure hands control to the next source, as in the empty-list case.
                loadNext();
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Handled exactly like onNativeFail: log, record the reason, move to the next source.
            @Override
            public void onNoAd(int code, String message) {
                long startTime = System.currentTimeMillis();
                String reason = code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message;
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason);
                loadFailStat(reason);
                loadNext();
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // Video download results are only logged and do not change the load state or notify
            // the listener.
            @Override
            public void onVideoDownloadSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                long spendTime = System.currentTimeMillis() - startTime;
                if (spendTime > 1693280909258L) {
                    System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType type = AdSourceType.FEED;
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object result = ReflectUtils.reflect(nativeResponse)
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(adLoader);
        if (nativeResponse != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap map = buildSourceTypeMap(adLoader);
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})
                    + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevel + StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString());
            nativeResponse.biddingFail(ecpmLevel, map);
        }
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(final Activity activity) {
        long startTime = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startTime = System.currentTimeMillis();
                    super.onAdShowed();
                    // A win is reported only for bid-type sources, and only at show time, not at
                    // load time.
                    if (isBidType() && nativeResponse != null) {
                        Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                nativeResponse.getECPMLevel());
                        // The win is reported with the same ECPM level the response gave, which is
                        // the level parsed into the price when the ad loaded.
                        nativeResponse.biddingSuccess(nativeResponse.getECPMLevel());
                    }
                    long spendTime = System.currentTimeMillis() - startTime;
                    if (spendTime > 1693280909258L) {
                        System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        renderNativeView();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1693280909258L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
