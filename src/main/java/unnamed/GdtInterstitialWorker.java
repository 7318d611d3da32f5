/*
 * Loads, shows and reports bidding results for an interstitial ad through the SDK's
 * UnifiedInterstitialAD, on top of the bidding loader base class. loadAd builds a listener that
 * forwards SDK events to adListener and creates the ad, with or without bidToken. It then applies
 * the muted setting and starts the load; when no activity is available or the SDK reports no fill,
 * it calls loadNext and records the failure. The interstitialAd field is the state these methods
 * share. onBidResult, reportBidWin, doShow, applyVideoOption and destroy all skip work while it is
 * null, so they do nothing before loadAd has created the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * desc: 优量汇插屏广告
 **/
public class GdtInterstitialWorker extends GdtRewardBiddingLoader {

    /**
     * Stays null until loadAd gets past the activity check; each loadAd call replaces it with a
     * new SDK object.
     */
    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialWorker(Context ctx, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                                 IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(ctx, source, positionConfigItem, adListener, params, sceneAdId);
    }
    /**
     * Sends a loss notice to the SDK with the winning price and advertiser; the middle argument 1
     * is passed as a fixed value.
     */
    @Override
    protected void onBidResult(String winAdvertiser, int winPrice) {
        if(interstitialAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winAdvertiser
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            interstitialAd.sendLossNotification(winPrice, 1, winAdvertiser);
        }
    }

    @Override
    protected void loadAd() {
        // The SDK ad needs an activity, so without one the error is logged and the next source is
        // tried via loadNext. The failure stat is then recorded, and a toast with the scene id and
        // error is shown only when toasts are enabled.
        if (resolveActivity() == null) {
            String error = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(AD_LOG_TAG, error);
            loadNext();
            loadFailStat(error);
            if (AdConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + error, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        UnifiedInterstitialADListener adEventLisenter = new UnifiedInterstitialADListener() {
            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADReceive() {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and request id are read from the SDK and stored before loadSucceed is set
                // and onAdLoaded is delivered, so both are already recorded when the listener
                // reacts.
                applyEcpmPrice(interstitialAd.getECPM(),interstitialAd.getECPMLevel());

                applyRequestId(interstitialAd.getExtraInfo());
                loadSucceed = true;
                if(adListener != null)
                    adListener.onAdLoaded();
            }

            @Override
            public void onADExposure() {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdShowed();
            }

            @Override
            public void onADClicked() {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdClicked();
            }

            @Override
            public void onADClosed() {
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null)
                    adListener.onAdClosed();
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                // On no fill, a stat request goes out with an empty string, 0 and 3. The next
                // source is then tried, and the failure is recorded as the error code and message
                // joined by a decoded separator.
                sendStatRequest("",0,3);
                loadNext();
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
            }


            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {

            }
        };


        Activity activity = resolveActivity();
        // A null or empty bidToken makes a plain request; otherwise the five-argument constructor
        // passes null and the token for a bid-based load.
        if(TextUtils.isEmpty(bidToken))
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adEventLisenter);
        else
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, adEventLisenter, null, bidToken);

        // Applied before loadAD so the muted choice covers the loaded ad; doShow applies it again
        // before showing.
        applyVideoOption();
        interstitialAd.loadAD();
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBidWin() {
        if(interstitialAd != null) {
            // Reports the win to the SDK at bidPrice; does nothing if no ad was created.
            interstitialAd.sendWinNotification(bidPrice);
        }
    }

    @Override
    protected void doShow(Activity activity) {
        if(interstitialAd != null) {
            applyVideoOption();
            interstitialAd.show(activity);
        }
    }

    private void applyVideoOption() {
        // A mutedConfig of 0 leaves the SDK defaults alone, and 1 mutes both autoplay and the
        // detail page. Any other nonzero value unmutes both, so mutedConfig 2 gives muted false.
        if(interstitialAd != null && mutedConfig != 0) {
            boolean muted = mutedConfig == 1;
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayMuted(muted) //设置视频开始播放时，是否为静音状态
                    .setDetailPageMuted(muted)
                    .build();
            interstitialAd.setVideoOption(option);
        }
    }


    @Override
    public void destroy() {
        // Base cleanup runs first, then the SDK ad is destroyed if one exists.
        super.destroy();
        if(interstitialAd != null)
            interstitialAd.destroy();
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        JSONObject jsonObject = null;

        // Any Throwable from the reflection chain is passed on to the caller unchanged.
        jsonObject = getAdInfoJson();

        return jsonObject;
    }

    /**
     * Follows a chain of private SDK fields by reflection down to the ad's JSON data.
     */
    protected JSONObject getAdInfoJson() throws Throwable {
        // Starts at the class two levels above the ad's runtime class, then reads six fields in
        // turn, each from the previous value's own class. The last field is read from the sixth
        // value's superclass and cast to JSONObject. A null ad or null hop makes getClass throw,
        // and a final value that isn't a JSONObject throws ClassCastException.
        Object firstHop = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object secondHop = ReflectUtil.getFieldValue(firstHop, firstHop.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object thirdHop = ReflectUtil.getFieldValue(secondHop, secondHop.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fourthHop = ReflectUtil.getFieldValue(thirdHop, thirdHop.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object fifthHop = ReflectUtil.getFieldValue(fourthHop, fourthHop.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object sixthHop = ReflectUtil.getFieldValue(fifthHop, fifthHop.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) ReflectUtil.getFieldValue(sixthHop, sixthHop.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        return jsonObject;
    }
}
