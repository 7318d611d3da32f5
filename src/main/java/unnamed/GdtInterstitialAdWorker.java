/*
 * Loads and shows a full-screen interstitial ad through the Tencent ad SDK's
 * UnifiedInterstitialAD, as one ad source inside the bidding loader it extends. loadAd checks for
 * an Activity, builds the SDK object with an anonymous listener and starts the load. The
 * listener's callbacks either report failure to the base class by moving on to the next source and
 * recording a fail stat, or record the price and request id, set loadSucceed and notify
 * adListener; later callbacks forward show, click, video-finish and close events. The
 * interstitialAd field is the shared state: doShow, reportBidWin, onBidResult, destroy and
 * reflectAdInfo all act on it, so they only do real work after loadAd has created it.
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
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 * 优量汇插全屏广告工作者.<br/>
 */
public class GdtInterstitialAdWorker extends GdtRewardBiddingLoader {
    /**
     * Stays null until loadAd gets past the Activity check; each later loadAd call replaces it
     * with a new SDK object. Every method below except reflectAdInfo checks it for null before
     * use.
     */
    private UnifiedInterstitialAD interstitialAd;

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Returns the JSONObject from reflectAdInfo unchanged; any Throwable raised by the
        // reflection walk propagates to the caller, including the NullPointerException raised when
        // no ad has been loaded yet.
        long startTimeMillis = System.currentTimeMillis();
        JSONObject advertisersInformation = this.reflectAdInfo();
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return advertisersInformation;
    }

    /**
     * 构造函数.<br/>
     *
     * @param context        上下文
     * @param adSource       当前广告源
     * @param adPositionItem 请求的广告位配置
     * @param adListener     广告事件回调
     * @param params         广告加载相关的配置
     */
    public GdtInterstitialAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adPositionItem,
                                   IAdListener adListener, AdWorkerParams params, String sid) {
        // All arguments, sid included, go straight to the superclass; this class sets no state of
        // its own until loadAd runs.
        super(context, adSource, adPositionItem, adListener, params, sid);
    }

    @Override
    protected void loadAd() {
        long startTimeMillis = System.currentTimeMillis();
        // 如果没有Activity上下文，不加载广告，并输出错误日志
        if (resolveActivity() == null){
            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(AD_LOG_TAG, message);
            // The chain is handed to the next source before the failure is recorded, so loading
            // continues even though this source produced nothing; the same order is used in
            // onNoAD.
            this.loadNext();
            loadFailStat(message);
            // The toast appears only when the global AdConfig enables it, and shows sceneAdId
            // together with the message that was just logged.
            if (AdConfig.getInstance().isToastEnabled()) {
                Toast.makeText(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId + " " + message, Toast.LENGTH_SHORT).show();
            }
            long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
            if (elapsedMillis > 1693280909134L) {
                System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The listener has to exist before the SDK object because the constructor takes it. Its
        // callbacks read interstitialAd through the outer instance, and that field is assigned
        // below before loadFullScreenAD runs, so it is already set by the time onADReceive fires.
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            /**
             * 广告加载失败的回调.<br/>
             * @param error 错误码
             */
            @Override
            public void onNoAD(AdError error) {
                long startTimeMillis = System.currentTimeMillis();
                // On a failed load the stat request goes out first, then the SDK's message is
                // logged, the next source is tried and the failure is recorded.
                sendStatRequest("", 0, 3);
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                loadNext();
                // The recorded failure reason joins the SDK's numeric error code and its message
                // into one string.
                loadFailStat(error.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告打开时的回调.<br/>
             */
            @Override
            public void onADOpened() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载成功的回调.<br/>
             */
            @Override
            public void onADReceive() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Price and price level are read from the SDK object only once it reports receipt.
                // They and the request id from getExtraInfo are stored before loadSucceed is set
                // and adListener is told, so anything reacting to onAdLoaded can already read
                // them.
                applyEcpmPrice(GdtInterstitialAdWorker.this.interstitialAd.getECPM(), GdtInterstitialAdWorker.this.interstitialAd.getECPMLevel());
                applyRequestId(GdtInterstitialAdWorker.this.interstitialAd.getExtraInfo());

                // Base-class flag marking that this source delivered an ad.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                // The media listener is attached only after a successful receive, so video events
                // are observed only for a loaded ad. Most of its callbacks just log;
                // onVideoComplete is the one that reaches adListener.
                GdtInterstitialAdWorker.this.interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoLoading() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoReady(long l) {
                        long startTimeMillis = System.currentTimeMillis();
                        // The value the SDK passes to onVideoReady is appended to the log line as
                        // is.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + l);

                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoStart() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPause() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Video completion is forwarded as onVideoFinish; for this ad type that is
                        // separate from the reward-finish signal sent on close.
                        if (null != adListener) {
                            adListener.onVideoFinish();
                        }
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        long startTimeMillis = System.currentTimeMillis();
                        // adError is null-checked here; when it is null only the fixed prefix is
                        // logged, followed by an empty string, instead of the message and code.
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                (null != adError ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode()) : ""));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onVideoPageClose() {
                        long startTimeMillis = System.currentTimeMillis();
                        Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                        if (elapsedMillis > 1693280909133L) {
                            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告加载视频素材缓存成功的回调.<br/>
             */
            @Override
            public void onVideoCached() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告曝光时的回调.<br/>
             */
            @Override
            public void onADExposure() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Shown is reported when the SDK counts an exposure, not when doShow is called, so
                // a show call that never reaches exposure sends no onAdShowed.
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击时的回调.<br/>
             */
            @Override
            public void onADClicked() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Clicks are forwarded as they are; leaving the application, handled next, is
                // neither logged nor forwarded.
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告点击离开应用时的回调.<br/>
             */
            @Override
            public void onADLeftApplication() {
                // Only the timing check runs here; nothing is logged or passed on.
                long startTimeMillis = System.currentTimeMillis();
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 广告关闭时的回调.<br/>
             */
            @Override
            public void onADClosed() {
                long startTimeMillis = System.currentTimeMillis();
                Logger.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    // Closing the ad is reported as reward finish too, always ahead of onAdClosed,
                    // so a listener that waits for the reward end sees it before the close.
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染成功的回调.<br/>
             */
            @Override
            public void onRenderSuccess() {
                // Render success and render failure are both ignored apart from the timing check;
                // load outcome comes only from onADReceive and onNoAD.
                long startTimeMillis = System.currentTimeMillis();
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            /**
             * 渲染失败的回调.<br/>
             */
            @Override
            public void onRenderFail() {
                long startTimeMillis = System.currentTimeMillis();
                long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
                if (elapsedMillis > 1693280909134L) {
                    System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // resolveActivity is called a second time here; the first call only checked it for null.
        Activity activity = resolveActivity();
        // TextUtils.isEmpty treats both null and an empty bidToken as no token. In that case the
        // ad loads by positionId alone; otherwise the token goes to the five-argument constructor
        // with null as its fourth argument.
        if (TextUtils.isEmpty(bidToken)) {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener);
        } else {
            interstitialAd = new UnifiedInterstitialAD(activity, positionId, listener, null, bidToken);
        }
        // The load result is not returned; it arrives later through onADReceive or onNoAD on the
        // listener above.
        interstitialAd.loadFullScreenAD();
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true, because the price for this source comes from the SDK's getECPM when the ad is
     * received.
     */
    @Override
    public boolean isSupportCalculateECPM() {
        long startTimeMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 汇报竞价胜利.<br/>
     */
    @Override
    protected void reportBidWin() {
        long startTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.sendWinNotification(bidPrice);
        }
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 实现广告曝光操作.<br/>
     *
     * @param activity 要使用的Activity上下文
     */
    @Override
    protected void doShow(Activity activity) {
        // Shows the ad on the Activity passed in, which may differ from the one resolved when
        // loading; before a load the call does nothing.
        long startTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            interstitialAd.showFullScreenAD(activity);
        }
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 汇报竞价结果.<br/>
     *
     * @param winChannel    竞价胜利者
     * @param winHighestEcp 竞价胜利的价格
     */
    @Override
    protected void onBidResult(String winChannel, int winHighestEcp) {
        // Sends only a loss notice: winHighestEcp becomes the price, the fixed 1 is the second
        // argument and winChannel names the winner. Before sending, the source type, positionId,
        // winner and price are logged at debug level. Without an ad object neither the log nor the
        // notice happens.
        long startTimeMillis = System.currentTimeMillis();
        if (interstitialAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winChannel
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winHighestEcp);
            interstitialAd.sendLossNotification(winHighestEcp, 1, winChannel);
        }
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always true for this source, matching the video media listener attached on receive.
     */
    @Override
    protected boolean isVideo() {
        long startTimeMillis = System.currentTimeMillis();
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void destroy() {
        // Base-class cleanup runs first, then the SDK object is destroyed; the field keeps its
        // reference afterwards.
        long startTimeMillis = System.currentTimeMillis();
        super.destroy();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射逐层读取优量汇广告对象的内部字段，获取广告主信息
     */
    protected JSONObject reflectAdInfo() throws Throwable {
        // Walks five levels of the SDK object's internal fields and casts the last value to
        // JSONObject. The first lookup uses the class two levels above interstitialAd's runtime
        // class. The next three use the runtime class of each value just read. The last uses the
        // superclass of the fourth value's class. It must run after loadAd has set interstitialAd.
        // A null at any step throws a NullPointerException from getClass, and a final value that
        // is not a JSONObject throws ClassCastException; either one reaches the caller.
        long startTimeMillis = System.currentTimeMillis();
        Object object = ReflectUtil.getFieldValue(interstitialAd, interstitialAd.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        object = ReflectUtil.getFieldValue(object, object.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject ret = (JSONObject) ReflectUtil.getFieldValue(object, object.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsedMillis = System.currentTimeMillis() - startTimeMillis;
        if (elapsedMillis > 1693280909134L) {
            System.out.println(elapsedMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}
