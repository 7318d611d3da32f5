/*
 * Loads one native ad through the SDK's NativeUnifiedAD, using the bid token when one is set, and
 * keeps the first returned item in nativeAd. On success it records the eCPM and request id, wraps
 * the item in a GdtNativeAd with an optional mute setting, and tells adListener. On no fill or an
 * empty list it passes control to loadNext. The stored nativeAd is the shared state for every
 * later call: win and loss notices, resume, destroy and reading the raw ad JSON by reflection.
 * Those calls skip their work, or in getRawAdJson fail, until a load has succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

/**
 * 优量汇原生广告
 */
public class NativeUnifiedAdWorker extends GdtRewardBiddingLoader {

    /**
     * First item of the latest successful load. It is null until onADLoaded gets a non-empty list
     * and is never cleared afterwards, not even by onDestroy.
     */
    private NativeUnifiedADData nativeAd;

    /**
     * Returns the raw ad JSON from getRawAdJson unchanged, and lets its reflection errors
     * propagate to the caller.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startInMillis = System.currentTimeMillis();
        JSONObject result = getRawAdJson();
        long endInMillis = System.currentTimeMillis();
        // Prints the elapsed milliseconds only when the call ran longer than the fixed threshold.
        // The returned value is the same either way, and the same check ends every method below.
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return result;
    }

    public NativeUnifiedAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adWorkerLoaderListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(context, adSource, positionConfigItem, adWorkerLoaderListener, adWorkerParams, sceneAdId);
    }

    /**
     * The request is asynchronous. This method returns right after loadData, and nativeAd and
     * nativeAdData are only set later, inside the listener callbacks.
     */
    @Override
    protected void loadAd() {
        long startInMillis = System.currentTimeMillis();
        NativeADUnifiedListener gdtAdListener = new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError error) {
                long startInMillis = System.currentTimeMillis();
                // Failure path order: send the stat, log the SDK error code and message, hand over
                // to the next source with loadNext, then record the same code and message as the
                // load-fail stat.
                sendStatRequest("", 0, 3);
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}) + error.getErrorCode() + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}) + error.getErrorMsg());
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(
                        new byte[] {},
                        new byte[] {}) + error.getErrorMsg());
                long endInMillis = System.currentTimeMillis();
                if (endInMillis - startInMillis > 1693280909133L) {
                    System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
                }
            }

            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                long startInMillis = System.currentTimeMillis();
                // A null or empty list is treated as no fill. It calls loadNext without a fail
                // stat, and nativeAd keeps whatever value it had before.
                if (nativeUnifiedADData == null || nativeUnifiedADData.isEmpty()) {
                    loadNext();
                    long endInMillis = System.currentTimeMillis();
                    if (endInMillis - startInMillis > 1693280909133L) {
                        System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                    }
                    return;
                }
                // Only the first item is used. That matches loadData(1), which requests a single
                // ad.
                nativeAd = nativeUnifiedADData.get(0);
                // Price and request id are applied before the wrapper is built and adListener is
                // told, so bidding sees this ad's eCPM once the load is reported.
                applyEcpmPrice(nativeAd.getECPM(), nativeAd.getECPMLevel());
                applyRequestId(nativeAd.getExtraInfo());
                VideoOption videoOption = null;
                // mutedConfig 0 leaves videoOption null so the SDK defaults apply. A value of 1
                // mutes both autoplay and the detail page, and any other value, for example 2,
                // gives isMuted false and unmutes both.
                if (mutedConfig != 0) {
                    boolean isMuted = mutedConfig == 1;
                    videoOption = new VideoOption.Builder().setAutoPlayMuted(isMuted).setDetailPageMuted(isMuted).build();
                }
                nativeAdData = new GdtNativeAd(nativeAd, videoOption, sceneAdId, getSource().getSourceType(), positionId, adListener);
                // The flag is set before adListener.onAdLoaded, so a listener that checks it
                // during the callback already sees true.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long endInMillis = System.currentTimeMillis();
                if (endInMillis - startInMillis > 1693280909133L) {
                    System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                            new byte[] {},
                            new byte[] {}));
                }
            }
        };
        // TextUtils.isEmpty is true for both null and "". Either one uses the plain constructor,
        // while any other token uses the bidding constructor.
        if (TextUtils.isEmpty(bidToken)) {
            NativeUnifiedAD adManager = new NativeUnifiedAD(application, positionId, gdtAdListener);
            adManager.loadData(1);
        } else {
            NativeUnifiedAD adManager = new NativeUnifiedAD(application, positionId, gdtAdListener, bidToken);
            adManager.loadData(1);
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    // 支持缓存
    @Override
    public boolean isSupportCache() {
        long startInMillis = System.currentTimeMillis();
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return true;
    }

    /**
     * Always true. The eCPM comes from the SDK item through applyEcpmPrice in onADLoaded.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startInMillis = System.currentTimeMillis();
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return true;
    }

    /**
     * When a wrapper exists, its listener is replaced by a CompositeAdListener around adListener
     * whose onAdShowed just forwards to super. renderNativeInteraction runs even when nativeAdData
     * is null.
     */
    @Override
    protected void doShow(Activity activity) {
        long startInMillis = System.currentTimeMillis();
        if (nativeAdData != null) {
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    long startInMillis = System.currentTimeMillis();
                    super.onAdShowed();
                    long endInMillis = System.currentTimeMillis();
                    if (endInMillis - startInMillis > 1693280909133L) {
                        System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                                new byte[] {},
                                new byte[] {}));
                    }
                }
            });
        }
        renderNativeInteraction(activity);
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Sends bidPrice as the win notice for the loaded item. It does nothing if no ad has loaded.
     */
    @Override
    protected void reportBidWin() {
        long startInMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            nativeAd.sendWinNotification(bidPrice);
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * The parent's resume runs first, then the SDK item is resumed if one was loaded.
     */
    @Override
    protected void onResume() {
        long startInMillis = System.currentTimeMillis();
        super.onResume();
        if (nativeAd != null) {
            nativeAd.resume();
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * The parent is torn down first, then the SDK item is destroyed. nativeAd still points at the
     * destroyed item afterwards.
     */
    @Override
    protected void onDestroy() {
        long startInMillis = System.currentTimeMillis();
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Only runs when an ad was loaded. It logs this source, the position and the other source's
     * type and price, then passes that price and source type to the loss notice.
     */
    @Override
    protected void onBidResult(String sourceType, int price) {
        long startInMillis = System.currentTimeMillis();
        if (nativeAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[] {}, new byte[] {})
                    + getSource().getSourceType() + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + positionId + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + sourceType + StringDecoder.decode(new byte[] {}, new byte[] {})
                    + price);

            // 竞价广告
            nativeAd.sendLossNotification(price, 1, sourceType);
        }
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
    }

    /**
     * Walks three fields by reflection. The first is declared on nativeAd's class, the second on
     * that value's class, and the third on the superclass of the second value's class, and that
     * last value is cast to JSONObject. A null nativeAd, or a null value at any step, throws
     * NullPointerException at getClass.
     */
    protected JSONObject getRawAdJson() throws Throwable {
        long startInMillis = System.currentTimeMillis();
        Object innerAd = ReflectUtil.getFieldValue(nativeAd, nativeAd.getClass(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        Object innerData = ReflectUtil.getFieldValue(innerAd, innerAd.getClass(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        JSONObject rawAdJson = (JSONObject) ReflectUtil.getFieldValue(innerData, innerData.getClass().getSuperclass(), StringDecoder.decode(new byte[] {}, new byte[] {}));
        long endInMillis = System.currentTimeMillis();
        if (endInMillis - startInMillis > 1693280909133L) {
            System.out.println(endInMillis - startInMillis + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}));
        }
        return rawAdJson;
    }

}
