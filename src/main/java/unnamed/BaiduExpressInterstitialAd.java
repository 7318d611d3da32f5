/*
 * Adapts a Baidu express interstitial ad to the loader framework inherited from BaseEcpmAdLoader.
 * loadAd creates the SDK ad, registers a listener that turns SDK events into IAdListener calls and
 * failure statistics, and starts the request. Success is reported from onVideoDownloadSuccess,
 * after bid-type sources have stored their eCPM price. The expressAd field is shared by every
 * method, so doShow, biddingECPMLoss and fetchAdInfo rely on loadAd having run first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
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

/**
 * 百度插屏广告
 */
public class BaiduExpressInterstitialAd extends BaseEcpmAdLoader {
    /**
     * Created anew by each loadAd call and null before the first one, which is why doShow and
     * biddingECPMLoss test it before use.
     */
    private ExpressInterstitialAd expressAd;

    @Override
    public boolean isSupportCalculateECPM() {
        long l = System.currentTimeMillis();
        // Returns the parent's answer unchanged; this class adds no eCPM support rule of its own.
        boolean result = super.isSupportCalculateECPM();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public BaiduExpressInterstitialAd(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String s) {
        // All arguments, including s, are forwarded untouched to the base loader, which holds the
        // context, source, listener and params used below.
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, s);
    }

    @Override
    protected void loadAd() {
        long l = System.currentTimeMillis();
        // application and positionId are inherited; a reload replaces the previous instance, and
        // the listener reads the field at callback time, not the instance it was attached to.
        expressAd = new ExpressInterstitialAd(application,positionId);
        // The app sid from the global AdConfig must be set on the ad before load() is called
        // further down.
        expressAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        expressAd.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onAdCacheSuccess() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADLoaded() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // adListener is optional, so every forwarding callback checks it for null.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClose() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(int i, String s) {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i,s);
                loadNext();
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String s) {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                loadFailStat(i,s);
                loadNext();
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposed() {
                long l = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onADExposureFailed() {
                long l = System.currentTimeMillis();
                // Uses the same -100 code as doShow's not-ready branch, so callers see one
                // show-failure code from both paths.
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadSuccess() {
                long l = System.currentTimeMillis();
                // For bid-type sources the SDK's eCPM level is converted by parseEcpmRatio and
                // stored as the current source's price before onAdLoaded fires, so the price is
                // set by the time listeners react.
                if(isBidType()) {
                    double ecpm= parseEcpmRatio(expressAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpm);
                }
                // With no listener, neither the log line nor the loaded notification happens,
                // though the price above is still stored.
                if (adListener != null) {
                    Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adListener.onAdLoaded();
                }
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            @Deprecated
            public void onVideoDownloadFailed() {
                long l = System.currentTimeMillis();
                // A video download failure is only logged; unlike onAdFailed it does not call
                // loadFailStat or loadNext.
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long l = System.currentTimeMillis();
                // Closing the landing page is only logged and does not count as an ad close.
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long cost = System.currentTimeMillis() - l;
                if (cost > 1693280909253L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // Request parameters come from the inherited createRequestBuilder and must be applied
        // before load(), which starts the request; results arrive later through the listener.
        expressAd.setRequestParameters(createRequestBuilder().build());
        expressAd.load();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long l = System.currentTimeMillis();
        // Reads a private field of expressAd, then a field of that object, through ReflectUtils; a
        // missing field or an unloaded ad surfaces as the thrown Throwable declared above.
        Object result = ReflectUtils.reflect((Object) ReflectUtils.reflect(expressAd).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
                .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    protected void biddingECPMLoss(AdLoader failChannelAd) {
        long l = System.currentTimeMillis();
        // The parent's loss handling runs first; the SDK is told of the lost bid only if an ad was
        // actually created.
        super.biddingECPMLoss(failChannelAd);
        //竞价失败
        if (expressAd != null) {
            // The reason comes from the inherited getEcpmStatus, and the extra map is built from
            // the winning-side loader passed in; both go unchanged to biddingFail after a debug
            // log of source type, positionId, reason and map.
            String failureReason = getEcpmStatus();
            HashMap<String, Object> extramap =  buildSourceTypeMap(failChannelAd);
            Logger.logDebug(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()+StringDecoder.decode(new byte[]{}, new byte[]{}) +positionId+StringDecoder.decode(new byte[]{}, new byte[]{}) +failureReason+StringDecoder.decode(new byte[]{}, new byte[]{}) + extramap.toString());
            expressAd.biddingFail(failureReason, extramap);
        }
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long l = System.currentTimeMillis();
        // Shows only when the ad exists and the SDK reports it ready; otherwise a -100 show
        // failure is sent so callers get an answer instead of silence.
        if (expressAd != null && expressAd.isReady()) {
            expressAd.show(activity);
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long l = System.currentTimeMillis();
        // Always reports INTERACTION, the type the framework uses for this interstitial.
        AdSourceType result = AdSourceType.INTERACTION;
        long cost = System.currentTimeMillis() - l;
        if (cost > 1693280909253L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
