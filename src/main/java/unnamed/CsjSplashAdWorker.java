/*
 * Loads, shows and tracks a ByteDance open-ad SDK splash ad for one ad position. loadAd requests
 * the ad with a slot from buildAdSlot. A rendered ad is stored in splashAd and its events are
 * forwarded to the IAdListener; load or render failures move on through loadNext. doShow puts the
 * splash view into the banner container. When useIcon is set, doShow also wires a
 * SplashClickEyeHandler and the shared SplashClickEyeManager singleton, which shrink the splash
 * into a small view and release the manager when it ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.utils.SplashClickEyeManager;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class CsjSplashAdWorker extends AdWorker2 {
    /**
     * Null until onSplashRenderSuccess; doShow, getAdObject and getMediaExtraJson all read it, so
     * they are meant for after a successful render.
     */
    private CSJSplashAd splashAd;
    /**
     * Fixed at construction from the position config; it selects the custom slot in buildAdSlot
     * and the click-eye setup in doShow.
     */
    private final boolean useIcon;
    private SplashClickEyeHandler clickEyeHandler;
    /**
     * Assigned only by setupClickEye, so it stays null without useIcon or before a show, and
     * reportIconState then logs nothing.
     */
    private SplashClickEyeManager clickEyeManager;
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Any reflection failure inside getMediaExtraJson propagates to the caller as the declared
        // Throwable.
        return getMediaExtraJson();
    }

    public CsjSplashAdWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem positionConfigItems, IAdListener adListener, AdWorkerParams params, String adRequestType) {
        super(ctx,adsource,positionConfigItems,adListener,params,adRequestType);
        useIcon = positionConfigItems.isUseIcon();
    }

    @Override
    protected String getBidToken() {
        // Uses the same slot builder as loadAd, so the token describes the slot that will be
        // loaded; the extra arguments are passed through unchanged.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(),true,3);
    }

    @Override
    protected void loadAd() {
        AdSlot adSlot = buildAdSlot();
        TTAdNative ttAdNative = createTtAdNative();
        // The trailing 5000 is the SDK's load timeout in milliseconds; failure and render results
        // all come back through this one listener.
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Left empty because the ad is reported as loaded only after it renders, in
            // onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // loadNext runs before the failure is recorded; the recorded text is the error
                // code, a decoded separator, then the SDK message, so code 40000 with message "x"
                // gives "40000", separator, "x".
                loadNext();
                loadFailStat(csjAdError.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Stored before onAdLoaded so a listener that shows the ad right away finds it
                // set.
                splashAd = csjSplashAd;
                setRequestIds(csjSplashAd.getMediaExtraInfo());
                if(adListener != null) {
                    adListener.onAdLoaded();
                }

                // A download listener bound to this worker is attached only for interaction type
                // 4.
                if (csjSplashAd.getInteractionType() == 4) {
                    csjSplashAd.setDownloadListener(new AdDownloadListener(CsjSplashAdWorker.this));
                }

                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!= null){
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener!= null){
                            adListener.onAdClicked();
                        }
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int code) {
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +code);
                        reportIconState();
                        if (code == 1) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        } else if (code == 2 || code == 4) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

                            if (adListener != null) {
                                adListener.onVideoFinish();
                            }
                        } else if (code == 3) {
                            Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }else {
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        // The manager is released only when no small view is on screen, so a
                        // visible click-eye view keeps its state until its own close or animation
                        // end.
                        boolean isShow = SplashClickEyeManager.getInstance().isClickEyeShowing();
                        if (useIcon && !isShow) {
                            SplashClickEyeManager.getInstance().release();
                        }
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                loadNext();
                loadFailStat(csjAdError.getCode()+StringDecoder.decode(new byte[]{}, new byte[]{})+csjAdError.getMsg());
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        },5000);
    }
    /**
     * With useIcon the size starts at 1080x1920; a non-null container overrides it with its
     * measured size, such as 720x1280, or with the app screen size when it has not been laid out
     * yet (0x0). A null container keeps 1080x1920. Without useIcon the base class builds the slot.
     */
    private AdSlot buildAdSlot(){
        AdSlot adSlot ;
        if (useIcon) {
            AdSlot.Builder builder=new AdSlot.Builder()
                    .setCodeId(positionId)
                    .setImageAcceptedSize(1080, 1920);
            ViewGroup container = params.getBannerContainer();
            if (container != null) {
                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();
                if (containerWidth > 0 && containerHeight > 0) {
                    builder.setImageAcceptedSize(containerWidth, containerHeight);
                } else {
                    int screenWidth = ScreenUtils.getAppScreenWidth();
                    int screenHeight = ScreenUtils.getAppScreenHeight();
                    builder.setImageAcceptedSize(screenWidth, screenHeight);
                }
            }
            // Server-side bid markup is attached only when present, so a plain request carries no
            // bid.
            if (!TextUtils.isEmpty(adMarkup)) {
                builder.withBid(adMarkup);

            }
            // Bid parameters are applied after withBid and just before build, so they land on the
            // final slot.
            applyBidParams(builder);
            adSlot = builder.build();
        } else {
            adSlot = createAdSlot();
        }
        return adSlot;
    }


    /**
     * Logs whether the small view is showing and, in debug mode only, toasts when it is not.
     * Without useIcon it logs a debug line, and with useIcon but no manager it does nothing.
     */
    private void reportIconState() {
        if (useIcon && clickEyeManager != null) {

            boolean isShow = clickEyeManager.isClickEyeShowing();
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + isShow;
            Logger.logWarning(null, msg);
            if (AdConfig.isDebugMode() && !isShow){
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            Logger.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    protected void doShow(Activity ctx) {
        // Does nothing, with no callback, when no ad has rendered or no container was supplied.
        if (splashAd != null) {
            if (params != null && params.getBannerContainer() != null) {
                ViewGroup container = params.getBannerContainer();
                // The splash is placed into the container first; the view passed to setupClickEye
                // comes from getSplashView afterwards.
                splashAd.showSplashView(container);
                
                if (useIcon) {
                    Logger.logWarning(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    setupClickEye(ctx, splashAd, splashAd.getSplashView());
                } else {
                    Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

    }

    /**
     * Returns early on a null ad or view. The handler is set on the ad before the manager attaches
     * the ad, its view and the activity's window decor view.
     */
    private void setupClickEye(Activity ctx, CSJSplashAd splashAd,View splashView) {
        if (splashAd == null || splashView == null) {
            return;
        }

        clickEyeHandler = new SplashClickEyeHandler(ctx, splashAd,
                params.getBannerContainer(), splashView, params.isShouldShowTTSplashAnim());
        splashAd.setSplashClickEyeListener(clickEyeHandler);

        clickEyeManager = SplashClickEyeManager.getInstance();
        clickEyeManager.attach(splashAd, splashView, ctx.getWindow().getDecorView());
    }

    // Reads a JSON object from the SDK's internal ad data through reflection
    protected JSONObject getMediaExtraJson() throws Throwable{
        // Reads a field declared on the ad's superclass, whose name comes from StringDecoder.
        // Absent fields throw NoSuchFieldException.
        Field innerField = splashAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        innerField.setAccessible(true);
        Object inner = innerField.get(splashAd);
        // Calls a no-argument method declared on that field's object. A missing method throws
        // NoSuchMethodException, and a non-JSONObject result throws ClassCastException.
        Method jsonMethod = inner.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject)jsonMethod.invoke(inner);
        return json;
    }
    @Override
    protected Object getAdObject() {
        // Null until the ad renders.
        return splashAd;
    }
    /**
     * Receives the SDK's click-eye callbacks for one shown splash and drives the manager's shrink
     * animation into the container.
     */
    public static class SplashClickEyeHandler implements CSJSplashAd.SplashClickEyeListener {
        private boolean useAnim = false;
        /**
         * Held softly so the handler does not keep the activity alive; every use checks for a
         * cleared reference.
         */
        private SoftReference<Activity> activityRef;
        private  CSJSplashAd splashAd;
        private ViewGroup container;
        private View clickEyeView;
        private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

        public SplashClickEyeHandler(Activity activity,CSJSplashAd ad, ViewGroup container , View splashView, boolean shouldShowTTSplashAnim) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = ad;
            this.container = container;
            this.clickEyeView = splashView;
            this.useAnim = shouldShowTTSplashAnim;
        }

        /**
         * No-op once the activity reference has been cleared.
         */
        private void finishActivity() {
            if (activityRef.get() == null) {
                return;
            }
            activityRef.get().finish();
        }

        @Override
        public void onSplashClickEyeReadyToShow(final CSJSplashAd ad) {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The ready flag is set before showClickEye, so it is recorded even when showClickEye
            // returns early.
            SplashClickEyeManager.getInstance().setReadyToShow(true);
            showClickEye(ad);
        }

        @Override
        public void onSplashClickEyeClick() {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onSplashClickEyeClose() {
            Logger.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            SplashClickEyeManager manager = SplashClickEyeManager.getInstance();
            manager.isClickEyeShowing();
            manager.release();
        }

        private void showClickEye( final CSJSplashAd ad) {
            // Returns when the activity is gone or the ad or container is missing. It also returns
            // when animation is off, so then no small view is shown from here.
            if (activityRef.get() == null || splashAd == null || container == null) {
                return;
            }
            if (!useAnim) {
                return;
            }
            // Progress updates are ignored; only the end of the animation acts.
            SplashClickEyeManager.getInstance().startAnimation(clickEyeView, container, new SplashClickEyeManager.ClickEyeCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onAnimationEnd() {
                    // Uses the ad passed to the callback, not the stored field, to show the small
                    // view in the container, then releases the manager.
                    ad.showSplashClickEyeView(container);
                    SplashClickEyeManager.getInstance().release();
                }
            });

        }
    }
}
