/*
 * Adapts the Sigmob Wind interstitial SDK to the shared ad-worker framework by turning SDK
 * callbacks into IAdListener events and failure statistics. The expected order is loadAd, then
 * doShow once the SDK reports a load, then destroy. loadAd builds the request, creates the SDK ad
 * object and a listener, and stores both in fields. doShow uses those fields to display the ad
 * only when the SDK says it is ready. destroy releases the SDK object after the parent cleanup.
 * Load errors fall through to loadNext so the framework can try another source.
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
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.interstitial.WindInterstitialAd;
import com.sigmob.windad.interstitial.WindInterstitialAdListener;
import com.sigmob.windad.interstitial.WindInterstitialAdRequest;

import java.util.HashMap;

public class SigmobInterstitialAdWorker extends SigmobBiddingAdLoader {

    /**
     * Created anew by each loadAd call, attached again in doShow before showing, and cleared in
     * destroy.
     */
    private WindInterstitialAdListener interstitialListener;
    /**
     * Stays null until loadAd runs, and doShow does nothing while it is null.
     */
    private WindInterstitialAd interstitialAd;


    /**
     * All arguments go unchanged to the bidding loader, which holds positionId, bidToken and the
     * listener used by the callbacks below.
     */
    public SigmobInterstitialAdWorker(Context ctx, AdSource sdkSupplier, final PositionConfigBean.PositionConfigItem positionConfig, final IAdListener adListener, AdWorkerParams adWorkerParams, String aliasName) {
        super(ctx, sdkSupplier, positionConfig, adListener, adWorkerParams, aliasName);
    }


    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Reports FULL_VIDEO rather than an interstitial type, so the framework treats this source
        // as a full-screen video.
        AdSourceType type = AdSourceType.FULL_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return type;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The placement comes from positionId and the user id from makeRewardCallbackUserid; the
        // third argument is passed as null.
        WindInterstitialAdRequest request = new WindInterstitialAdRequest(this.positionId, makeRewardCallbackUserid(), null);

        // Each callback logs under AD_LOG_TAG; most also forward one event to adListener, which
        // may be null and is checked every time.
        interstitialListener = new WindInterstitialAdListener() {
            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // This is the only place the framework learns that the ad is loaded and that
                // doShow may succeed.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the ad sends onRewardFinish before onAdClosed, so a close also
                    // counts as a finished reward for the framework, and a listener that cleans up
                    // on close still sees the reward first.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdLoadError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                // loadNext runs before the failure is logged or counted, so the next source starts
                // loading even if the statistics call below throws.
                loadNext();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With an SDK error, the message is the error code, a separator and the error's
                // toString; with a null error, the message set just above is kept.
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }

                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // Only the failure statistic is sent here; adListener gets no load-failed event
                // from this callback.
                loadFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onInterstitialAdPlayError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }

                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // A playback error is only counted as a show failure; adListener is not told.
                showFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909403L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // The listener is set on the new ad object before loadAd, so no early callback is missed.
        interstitialAd = new WindInterstitialAd(request);
        interstitialAd.setWindInterstitialAdListener(interstitialListener);
        // In bidding mode the bid token is passed on to the load request
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            interstitialAd.loadAd(bidToken);
        } else {
            interstitialAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        // Always true, whatever the ad's state.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            // When the ad is missing or not yet ready, the call returns with no event and no
            // failure statistic.
            if (interstitialAd != null && interstitialAd.isReady()) {
                // The stored listener is set again right before showing, so callbacks during
                // display reach this worker.
                interstitialAd.setWindInterstitialAdListener(interstitialListener);
                // An empty map is passed, so no extra show options are sent.
                interstitialAd.show(new HashMap<String, String>());
            }
        } catch (Exception e) {
            // Any exception from the SDK becomes a show-failure statistic with its message, which
            // may be null.
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Parent cleanup runs first; then the SDK object is destroyed, but only if loadAd ever
        // created one.
        super.destroy();
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        interstitialListener = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909403L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
