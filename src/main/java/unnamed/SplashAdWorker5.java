/*
 * Fetches a splash ad through the SplashAD SDK as one bidding source, then shows it later on
 * request. loadAd builds a listener and calls fetchAdOnly. The listener's callbacks record price,
 * request id and adLoaded, and pass events on to adListener. doShow later attaches the fetched ad
 * to the banner container from params. Win and loss notifications for bidding go back through the
 * same splashAd, and getAdvertisersInformation reads that object's internals by reflection, so
 * loadAd must run before any of these.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

import java.util.Map;

public class SplashAdWorker5 extends GdtRewardBiddingLoader {
    /**
     * Set the first time the countdown reaches 900 ms or less, so onVideoFinish fires at most once
     * for this worker; the shown code never resets it.
     */
    private boolean videoFinished;
    /**
     * Assigned in loadAd before fetchAdOnly and null until then; only the bid-result methods guard
     * against null.
     */
    private SplashAD splashAd;
    /**
     * Becomes true in onADLoaded and is never reset here; onNoAD reads it to tell a show failure
     * from a load failure.
     */
    private boolean adLoaded;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long startTime = System.currentTimeMillis();
        // Any reflection failure or missing intermediate object inside getSdkExtraJson propagates
        // as a Throwable to the caller.
        JSONObject extraJson = getSdkExtraJson();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }

    public SplashAdWorker5(Context ctx, AdSource adSourceBean, PositionConfigBean.PositionConfigItem positionConfigBean,
                           IAdListener adListener, AdWorkerParams params, String tag) {
        super(ctx, adSourceBean, positionConfigBean, adListener, params,tag);
    }

    @Override
    protected void onBidResult(String highPrice, int highDspId) {
        long startTime = System.currentTimeMillis();
        // With no ad created there is nothing to notify, so a loss result before loadAd is
        // silently dropped.
        if (splashAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + highPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + highDspId);
            // Reports the winning bid's price and DSP id back to the SDK, with 1 passed as the
            // loss reason argument.
            splashAd.sendLossNotification(highDspId, 1, highPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
            long startTime = System.currentTimeMillis();
            SplashADListener splashADListener = new SplashADListener() {
                @Override
                public void onADDismissed() {
                    long startTime = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClosed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    long startTime = System.currentTimeMillis();
                    // These defaults remain when the SDK passes a null error, giving code 500 and
                    // an empty message.
                    int errorCode = 500;
                    String errorMsg = "";
                    if(adError != null){
                        errorCode = adError.getErrorCode();
                        errorMsg = adError.getErrorMsg();
                    }
                    Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    // Cleared in both branches, so a failed show also marks the worker as not
                    // successfully loaded.
                    loadSucceed = false;
                    if(adLoaded){ //表示这次失败是显示异常导致的
                        notifyShowFailed(errorCode,errorMsg);
                        showFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                    }else{ //未加载成功，那么就是加载失败了
                        // On the load-failure path the failure is reported and loadNext hands
                        // control on, so the chain of sources continues instead of stopping here.
                        sendStatRequest("", 0, 3);
                        loadFailStat(errorCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
                        loadNext();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADPresent() {
                    long startTime = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdShowed();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADClicked() {
                    long startTime = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if(adListener != null){
                        adListener.onAdClicked();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    long startTime = System.currentTimeMillis();
                    // Example: ticks of 1900 and then 900 ms remaining; the 900 tick fires
                    // onVideoFinish and sets the flag, and a later tick at 0 does nothing.
                    if(millisUntilFinished <= 900){
                        if(adListener !=null && !videoFinished){
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + millisUntilFinished);
                            adListener.onVideoFinish();
                            videoFinished = true;
                        }
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADExposure() {
                    long startTime = System.currentTimeMillis();
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onADLoaded(long expireTimestamp) {
                    long startTime = System.currentTimeMillis();
                    // The price is applied before adLoaded and onAdLoaded, so the listener already
                    // sees the ECPM when notified; splashAd is non-null here because it is
                    // assigned before fetchAdOnly starts the request.
                    applyEcpmPrice(splashAd.getECPM(), splashAd.getECPMLevel());
                    adLoaded = true;
                    Map<String, Object> extra = splashAd.getExtraInfo(); //尝试获取请求id
                    applyRequestId(extra);

                    if(adListener != null){
                        adListener.onAdLoaded();
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909138L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            };
            // An empty or null bidToken uses the plain constructor; a token selects the bidding
            // constructor. Both pass 5000 as the SDK's fetch delay argument.
            if(TextUtils.isEmpty(bidToken)) {
                splashAd = new SplashAD(context,
                        getPositionId(), splashADListener, 5000);
            }else{
                splashAd = new SplashAD(context,
                        getPositionId(), splashADListener, 5000,bidToken);
            }

            // Only fetches; nothing is displayed until showSplashAd calls showAd on the container.
            splashAd.fetchAdOnly();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909139L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
    }

    @Override
    public boolean isSupportCache() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    private void showSplashAd(Activity activity) {
        long startTime = System.currentTimeMillis();
        // All three checks must hold: params and its container non-null, the container attached to
        // a window, and the activity non-null and not finishing.
        boolean hasContainer = params != null && params.getBannerContainer() != null;
        boolean activityAlive = activity != null && !activity.isFinishing();
        // Example: a live activity but a detached container gives isAdValid false, so the ad is
        // not shown and a show failure is reported instead.
        boolean isAdValid = hasContainer && params.getBannerContainer().isAttachedToWindow() && activityAlive;
        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + isAdValid);
        if (isAdValid) {
            // Needs loadAd to have run first, since splashAd is not null-checked here.
            splashAd.showAd(params.getBannerContainer());
        } else {
            Logger.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The show-side failure code here is -500, separate from the 500 default that onNoAD
            // uses.
            notifyShowFailed(-500, StringDecoder.decode(new byte[]{}, new byte[]{}));
            showFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void reportBidWin() {
        long startTime = System.currentTimeMillis();
        if (splashAd != null) {
            // bidPrice is the inherited field and is sent as the winning price; this is skipped
            // when no ad exists.
            splashAd.sendWinNotification(bidPrice);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }


    @Override
    protected void doShow(Activity activity) {
       long startTime = System.currentTimeMillis();
       // The whole validity check and the fallback to a show-failure report live in showSplashAd.
       showSplashAd(activity);
       long elapsed = System.currentTimeMillis() - startTime;
       if (elapsed > 1693280909139L) {
           System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
       }
    }

    /**
     * The first field is read against the grandparent class of splashAd. The next three are read
     * against each object's own runtime class, and the last against its parent class. If any step
     * returns null, the following getClass call throws.
     */
    protected JSONObject getSdkExtraJson() throws Throwable{
        long startTime = System.currentTimeMillis();
        // 通过反射逐层读取SDK内部对象，取出其扩展日志JSON
        Object splashAdOrigin = ReflectUtil.getFieldValue(this.splashAd, this.splashAd.getClass().getSuperclass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashListener = ReflectUtil.getFieldValue(splashAdOrigin, splashAdOrigin.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adLoader = ReflectUtil.getFieldValue(splashListener, splashListener.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object splashSplash = ReflectUtil.getFieldValue(adLoader, adLoader.getClass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The cast throws ClassCastException if the final field holds anything other than a
        // JSONObject.
        JSONObject extraJson = (JSONObject) ReflectUtil.getFieldValue(splashSplash, splashSplash.getClass().getSuperclass(),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909139L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraJson;
    }
}
