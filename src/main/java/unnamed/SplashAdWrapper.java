/*
 * Adapts a Baidu SDK splash ad to the shared bidding ad-loader flow. loadAd builds request
 * parameters sized to the screen in dp, creates the SplashAd with a listener and starts loading.
 * The listener turns SDK callbacks into the loader's own steps: a failure is logged, counted and
 * passed to loadNext; a cache success records the bid price for bid-type sources and signals
 * onAdLoaded; present, click and dismiss are forwarded to adListener. The splashAd field is shared
 * state set by loadAd and read by the callbacks, fetchAdInfo, biddingECPMLoss, doShow and destroy.
 * A bidding win is reported to the SDK when the ad is presented, and a loss through
 * biddingECPMLoss.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class SplashAdWrapper extends BaseEcpmAdLoader {
    /**
     * Null until loadAd runs. The callbacks, biddingECPMLoss and destroy check it for null, but
     * doShow and fetchAdInfo assume loadAd has already set it.
     */
    private SplashAd splashAd;
    @Override
    public boolean isSupportCalculateECPM(){
        long startTime = System.currentTimeMillis();
        boolean result = super.isSupportCalculateECPM();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    
    /**
     * All state is kept by the base class, so this constructor only forwards its arguments,
     * ecpmTag included.
     */
    public SplashAdWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkParams, String ecpmTag) {
        super(context, adSource, positionConfigItem, adListener, adWorkParams, ecpmTag);
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // Height and width come from Configuration.screenHeightDp and screenWidthDp, which are in
        // density-independent pixels rather than raw pixels. For example, a width of 1080 px at
        // density 2.75 gives about 392 dp. Three extra key/value pairs are added before build.
        RequestParameters requestParameters = createRequestBuilder().setHeight(context.getResources().getConfiguration().screenHeightDp).setWidth(context.getResources().getConfiguration().screenWidthDp).addExtra(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).addExtra(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).addExtra(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).build();
        // The application context is passed, so the SDK object is bound to the application rather
        // than to whatever context this loader was given.
        splashAd = new SplashAd(context.getApplicationContext(), positionId, requestParameters, new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + reason);
                // The failure stat is written before loadNext, so it is recorded before control
                // moves on.
                loadFailStat(reason);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheSuccess() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                // Only bid-type sources take their price from the SDK. The ECPM level string is
                // converted by parseEcpmRatio and stored before adListener.onAdLoaded, so the
                // price is already set when listeners are told the ad is ready.
                if (isBidType()) {
                    double price = parseEcpmRatio(splashAd.getECPMLevel());
                    setCurADSourceEcpmPrice(price);
                }
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdCacheFailed() {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdPresent() {
                // The show event is forwarded to adListener first; only then is the win reported
                // to the SDK, using the ad's own ECPM level as the price.
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                if (splashAd != null) {
                    // report the bidding win with the current ECPM level
                    Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + splashAd.getECPMLevel());
                    splashAd.biddingSuccess(splashAd.getECPMLevel());
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdDismissed() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdClick() {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909252L){
                    System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The app SID is applied after the SplashAd is constructed and before load is called.
        splashAd.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        splashAd.load();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object fetchAdInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        Object adInfo = ReflectUtils.reflect((Object) ReflectUtils.reflect(splashAd).field(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).get()).field(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})).get();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return adInfo;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        // The base class bookkeeping runs first. The SDK is then told of the loss only if a
        // SplashAd exists, with the status from getEcpmStatus and the map that buildSourceTypeMap
        // builds from the competing loader.
        super.biddingECPMLoss(adLoader);
        if (splashAd != null) {
            String ecpmLevel = getEcpmStatus();
            HashMap payData = buildSourceTypeMap(adLoader);
            Logger.logDebug(AD_LOG_TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + getSource().getSourceType() + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + positionId + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + ecpmLevel + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + payData.toString());
            splashAd.biddingFail(ecpmLevel, payData);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Without a container the ad cannot be attached. The method logs the error, shows a debug
        // toast and returns without showing, and adListener is not notified of this case.
        if (params.getBannerContainer() == null) {
            String msg = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});
            Logger.logError(AD_LOG_TAG, msg);
            debugToast(msg);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909252L){
                System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The SDK renders the splash into the container supplied through params. Visibility is
        // then reported back through onAdPresent.
        splashAd.show(params.getBannerContainer());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // This loader always reports the SPLASH source type.
        AdSourceType obj = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return obj;
    }
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Base cleanup runs before the SDK object is released. The null check covers a destroy
        // that comes before loadAd has ever run.
        super.destroy();
        if (splashAd != null) {
            splashAd.destroy();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909252L){
            System.out.println(elapsed + com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
    }

}
