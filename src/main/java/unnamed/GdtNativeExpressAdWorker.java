/*
 * Loads one native express ad from the SDK, sized to the banner container's width, and shows it in
 * that container. The load listener stores the first returned view in adView, passes its price and
 * request id to the base loader, and tells adListener about load, exposure, click and close
 * events. Bidding results become win or loss notices on that same view. The view is then shown
 * through doShow, and its extra JSON is read by reflection. Every method that reads adView checks
 * it for null first, except readExtraInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class GdtNativeExpressAdWorker extends GdtRewardBiddingLoader {

    /**
     * Null until onADLoaded gets a non-empty list; it then holds the first view returned.
     */
    private NativeExpressADView adView;

    public GdtNativeExpressAdWorker(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
            IAdListener listener, AdWorkerParams params, String extraParam) {
        super(context, source, item, listener, params, extraParam);
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Precondition: a load must have succeeded, because readExtraInfo calls adView.getClass()
        // with no null check.
        JSONObject extraObj = readExtraInfo();
        return extraObj;
    }

    @Override
    protected void loadAd() {
        NativeExpressAD.NativeExpressADListener nativeExpressListener = new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result moves on to the next source without setting loadSucceed
                // or calling adListener.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    return;
                }

                // Only one ad is requested (loadAD(1)), so only index 0 is used.
                adView = list.get(0);
                AdData boundData = adView.getBoundData();
                if (boundData != null) {
                    // The price comes from the bound data, and the step is skipped when the SDK
                    // gives none.
                    applyEcpmPrice(boundData.getECPM(), boundData.getECPMLevel());
                }
                applyRequestId(adView.getExtraInfo());
                // The flag is set before onAdLoaded, so the listener already sees the worker as
                // loaded.
                loadSucceed = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }


            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }

            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onNoAD(AdError adError) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Records the stat before loadNext hands off to the next source, then logs the
                // failure with its code and message.
                sendStatRequest("", 0, 3);
                loadNext();
                loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
            }

        };
        // Falls back to the application context when no activity is available.
        Context context = resolveActivity();
        if (context == null) {
            context = application;
        }

        // The width is in dp and stays at 320 unless the container has a positive inner width. For
        // example, 1080px minus 24px padding on each side is 1032px, which at density 3 gives
        // 344dp. A container not yet laid out reports width 0 and keeps 320.
        int width = 320;
        if (params != null){
            if (params.getBannerContainer() != null){
                ViewGroup view = params.getBannerContainer();
                int widthPx = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                if (widthPx > 0){
                    width = SizeUtils.px2dp(widthPx);
                }
            }
        }
        NativeExpressAD nativeExpressAD ;
        // A bidding token, when present, selects the bidding form of the constructor; otherwise a
        // plain request is made.
        if (TextUtils.isEmpty(bidToken)){
            nativeExpressAD =new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressListener);
        }else{
            nativeExpressAD = new NativeExpressAD(context, new ADSize(width, ADSize.AUTO_HEIGHT), positionId, nativeExpressListener ,bidToken);
        }

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayPolicy(0) // 设置播放策略
                .setAutoPlayMuted(true) // 设置自动播放时是否静音
                .build();
        nativeExpressAD.setVideoOption(videoOption); // 向SDK传入视频参数；
        // Loading runs asynchronously; results arrive only through the listener above.
        nativeExpressAD.loadAD(1);
    }

    @Override
    protected void reportBidWin() {
        // Does nothing if no ad loaded, because a win notice needs the loaded view.
        if (adView != null) {
            adView.sendWinNotification(bidPrice);
        }
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void onBidResult(String realPrice, int result) {

        if (adView != null) {
            // 通知SDK竞价失败
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + realPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + result);
            // Passes the outcome code and the winning price string through to the SDK as its loss
            // notice.
            adView.sendLossNotification(result, 1, realPrice);
        }
    }


    @Override
    protected void doShow(Activity activity) {

        // Attaching only when the view has no parent stops a second doShow from adding it twice,
        // which Android rejects with IllegalStateException.
        if (adView != null) {
            if (adView.getParent() == null) {
                if (params != null) {
                    ViewGroup view = params.getBannerContainer();
                    // With no container nothing is shown, and no error is reported.
                    if (view != null) {
                        // Rendering starts before the view is attached; its success or failure
                        // only reaches the log callbacks.
                        adView.render();
                        FrameLayout.LayoutParams rootContainerParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // A wrapper frame spans the container's width and wraps its height, and
                        // the ad is centered inside it.
                        FrameLayout rootContainerLayout = new FrameLayout(activity);
                        rootContainerParams.gravity = Gravity.CENTER;
                        view.addView(rootContainerLayout, rootContainerParams);
                        FrameLayout.LayoutParams bannerParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        bannerParams.gravity = Gravity.CENTER;
                        rootContainerLayout.addView(adView, bannerParams);
                        // Gives AdViewReleaser.releaseOnDetach the wrapper, the ad view and a
                        // callback to destroyAd.
                        com.telmeno.core.adcore.ad.controller.AdViewReleaser.releaseOnDetach(rootContainerLayout, adView, () -> {
                            destroyAd();
                        });
                    }
                }
            }
        }
    }

    /**
     * Reached only through the callback registered in doShow.
     */
    private void destroyAd() {
        if (adView != null) {
            adView.destroy();
        }
    }

    // 通过反射逐层读取广告的附加信息
    protected JSONObject readExtraInfo() throws Throwable {
        // Walks four fields, each read from the previous object's class. The last is read from the
        // superclass of the wrapper's class. A null at any hop throws NullPointerException, and a
        // non-JSONObject at the end throws ClassCastException.
        Object outterFrontImp = ReflectUtil.getFieldValue(adView, adView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object adWrapper = ReflectUtil.getFieldValue(outterFrontImp, outterFrontImp.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object mJsonObjectWrapper = ReflectUtil.getFieldValue(adWrapper, adWrapper.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject extraObj = (JSONObject) ReflectUtil.getFieldValue(mJsonObjectWrapper, mJsonObjectWrapper.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return extraObj;
    }
}
