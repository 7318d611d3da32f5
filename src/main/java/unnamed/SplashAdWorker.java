/*
 * Loads and shows a splash ad through the WindSplashAD SDK class, acting as one ad source for the
 * base bidding loader. loadAd builds a request from positionId, the reward callback user id and
 * bestWaiting. It attaches a listener that forwards SDK events to adListener and the stat methods,
 * then starts the load with the bid token or without it. doShow displays the ad into the container
 * from params only once the SDK reports it ready, and destroy releases it. The splashAd field
 * links these steps, so loadAd must run before doShow has anything to show.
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
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;

public class SplashAdWorker extends SigmobBiddingAdLoader {
    /**
     * Replaced by each loadAd call and set to null by destroy, so doShow and destroy both check it
     * for null before use.
     */
    private WindSplashAD splashAd;

    /**
     * Passes every argument unchanged to the base loader, which holds the shared state such as
     * positionId, bidToken and adListener.
     */
    public SplashAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneId) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, sceneId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        // Tells the base loader that this worker serves the splash ad type.
        AdSourceType adSourceType = AdSourceType.SPLASH;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        //自定义广告请求加载
        WindSplashAdRequest splashAdRequest=new WindSplashAdRequest(positionId,makeRewardCallbackUserid(),null);
        // Passing false leaves the SDK's automatic hiding of the splash enabled.
        splashAdRequest.setDisableAutoHideAd(false);
        // Divides bestWaiting by 1000 and casts to int, so any remainder is dropped: 3500 gives 3,
        // and any value under 1000 gives 0.
        splashAdRequest.setFetchDelay((int)(bestWaiting/1000));
        // Each callback that forwards to adListener checks it for null first, so a worker built
        // without a listener still loads and shows.
        splashAd = new WindSplashAD(splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdShow(String s) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadSuccess(String s) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdLoadFail(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String  message = StringDecoder.decode(new byte[]{}, new byte[]{});
                // With an error present, the message is the error code, a separator and the
                // error's toString; with a null error the default message is kept.
                if (windAdError != null){
                    message =  windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.logInfo(AD_LOG_TAG,   StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // On load failure the worker calls loadNext and then records the failure with
                // loadFailStat; adListener is not told of the failure here.
                loadNext();
                loadFailStat(message);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdShowError(WindAdError windAdError, String s) {
                long startTime = System.currentTimeMillis();
                String message = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    // Builds the message the same way as on load failure.
                    message = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                // A show error only records the stat and notifies onAdShowFailed; unlike a load
                // failure, it does not call loadNext.
                showFailStat(message);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClick(String s) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onSplashAdClose(String s) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,   StringDecoder.decode(new byte[]{}, new byte[]{}));
                if(adListener != null){
                    // Every close reports onRewardFinish before onAdClosed, so listeners that wait
                    // for the reward step also see it for splash ads.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // A skip forwards nothing to adListener.
            @Override
            public void onSplashAdSkip(String s) {
                long startTime = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909401L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // The token load is used only in bidding mode with a non-empty bidToken; a null or empty
        // token falls back to the plain load.
        if (isBiddingMode() && !TextUtils.isEmpty(bidToken)){
            splashAd.loadAd(bidToken); // 竞价接口
        } else {
            splashAd.loadAd();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // If the ad is missing or not yet ready, nothing is shown and no listener call is made, so
        // the caller gets no show or failure event.
        if (splashAd != null && splashAd.isReady()) {
            splashAd.show(params.getBannerContainer());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first, then the SDK object is destroyed. Setting the field to null
        // makes a later doShow a no-op and keeps a second destroy from destroying the SDK object
        // again.
        super.destroy();
        //自定义释放释放广告相关资源。
        if (splashAd != null) {
            splashAd.destroy();
        }
        splashAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
