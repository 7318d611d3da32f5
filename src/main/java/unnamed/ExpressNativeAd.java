/*
 * Loads, renders and places one Pangle (TTAdSdk) express template native ad for an ad position,
 * and reports each stage to an IAdListener. loadAd builds an AdSlot with createAdSlot4 and
 * requests one ad. It keeps the first ad returned, attaches an interaction listener and calls
 * render. Only onRenderSuccess stores the rendered view and its pixel size and signals onAdLoaded,
 * so doShow must run after that. doShow wraps the view in a centered FrameLayout inside the banner
 * container from params. Load and render failures record a failure stat and call loadNext, and
 * destroy releases the SDK ad object.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Worker for a single express ad. Its fields are filled by asynchronous SDK callbacks and read
 * later by doShow, getMediaExtraJson and destroy.
 */
public class ExpressNativeAd extends AdWorker2{
    /**
     * First ad from the last successful load. destroy sets it back to null, so later reflection
     * reads return null and dislike handling skips view removal.
     */
    private TTNativeExpressAd nativeExpressAd;
    /**
     * Created inside the load callback and kept here, so doShow can attach the same listener again
     * just before display.
     */
    private TTNativeExpressAd.ExpressAdInteractionListener expressInteractionListener;
    /**
     * View delivered by onRenderSuccess. It stays null until a render succeeds, and while null
     * doShow adds nothing to the container.
     */
    private View adView;
    /**
     * Stays 0 until a render succeeds; while either size is 0, doShow adds the view with default
     * layout params instead of this size.
     */
    private int expressWidth; // 模板渲染成功保存模板信息
    private int expressHeight; // 模板渲染成功保存模板信息

    public ExpressNativeAd(Context ctx, AdSource sdkSupplier, PositionConfigBean.PositionConfigItem adPlaceConfig,
                           IAdListener adListener, AdWorkerParams params, String realPosId) {
        super(ctx, sdkSupplier, adPlaceConfig, adListener, params, realPosId);
    }

    @Override
    protected String getBidToken() {
        long timeStamp_ytk = System.currentTimeMillis();
        // Uses the same slot builder as loadAd, so the token reflects the current container width
        // and any adMarkup already set.
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot4(), true, 5);
        if((System.currentTimeMillis() - timeStamp_ytk) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_ytk) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long timeStamp_lgv = System.currentTimeMillis();
        // The slot is built at load time, so the container width is read now; a container that has
        // not been laid out yet falls back to the default width.
        AdSlot adSlot = createAdSlot4();
        TTAdNative adNativeLoader = createTtAdNative();
        // Results arrive later through the listener, so loadAd returns before anything is known
        // about the ad.
        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long timeStamp_dgK = System.currentTimeMillis();
                // Joins the error code and the SDK message into one failure string before handing
                // control to loadNext.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The error path never calls onAdLoaded, so the listener only ever hears about ads
                // that load and render.
                loadNext();
                if((System.currentTimeMillis() - timeStamp_dgK) > 1693280909034L){
                    System.out.println((System.currentTimeMillis() - timeStamp_dgK) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                long timeStamp_tMb = System.currentTimeMillis();
                // A null or empty list is treated as no fill: loadNext is called without recording
                // a failure stat.
                if (ads == null || ads.isEmpty()) {
                    loadNext();
                    if((System.currentTimeMillis() - timeStamp_tMb) > 1693280909034L){
                        System.out.println((System.currentTimeMillis() - timeStamp_tMb) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The slot asks for exactly one ad (setAdCount(1)), and only index 0 is used.
                nativeExpressAd = ads.get(0);
                // Request ids come from the ad's media extra info and are passed to the
                // superclass.
                setRequestIds(nativeExpressAd.getMediaExtraInfo());
                nativeExpressAd.setDownloadListener(new AdDownloadListener(ExpressNativeAd.this));
                TTNativeExpressAd.ExpressAdInteractionListener listener = new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        long timeStamp_Rpb = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        if((System.currentTimeMillis() - timeStamp_Rpb) > 1693280909034L){
                            System.out.println((System.currentTimeMillis() - timeStamp_Rpb) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        long timeStamp_Ggp = System.currentTimeMillis();
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        if((System.currentTimeMillis() - timeStamp_Ggp) > 1693280909034L){
                            System.out.println((System.currentTimeMillis() - timeStamp_Ggp) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        long timeStamp_Iez = System.currentTimeMillis();
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                        // A render failure counts as a load failure, just like onError, because
                        // loaded is only reported after a successful render.
                        loadNext();
                        if((System.currentTimeMillis() - timeStamp_Iez) > 1693280909034L){
                            System.out.println((System.currentTimeMillis() - timeStamp_Iez) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long timeStamp_qNg = System.currentTimeMillis();
                        // Stored for doShow; the SDK hands over the finished view here rather than
                        // at load time.
                        adView = view;
                        //保存模板信息
                        expressWidth = DensityConverter.dpToPx(width);
                        expressHeight = DensityConverter.dpToPx(height);
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            // Signalled only here, so adView, expressWidth and expressHeight are
                            // already set when a caller goes on to doShow.
                            adListener.onAdLoaded();
                        }
                        if((System.currentTimeMillis() - timeStamp_qNg) > 1693280909034L){
                            System.out.println((System.currentTimeMillis() - timeStamp_qNg) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                };
                expressInteractionListener = listener;
                // Attached before render is called, so that onRenderSuccess or onRenderFail
                // reaches this listener.
                nativeExpressAd.setExpressInteractionListener(listener);
                // render调用渲染
                nativeExpressAd.render();
                if((System.currentTimeMillis() - timeStamp_tMb) > 1693280909034L){
                    System.out.println((System.currentTimeMillis() - timeStamp_tMb) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        if((System.currentTimeMillis() - timeStamp_lgv) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_lgv) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private AdSlot createAdSlot4() {
        long timeStamp_EBy = System.currentTimeMillis();
        // 宽设置成容器减去左右padding值
        int adWidth = 320;
        // Example: a container 1080 px wide with 30 px padding on each side leaves 1020 px, which
        // pxToDp converts to dp; a width of 0 or less (not yet measured) keeps 320 dp.
        if (params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            int containerWidth = bannerContainer.getWidth() - bannerContainer.getPaddingLeft() - bannerContainer.getPaddingRight();
            if (containerWidth > 0) {
                adWidth = DensityConverter.pxToDp(containerWidth);
            }
        }
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, 0)
                .setImageAcceptedSize(640, 320);
        // When bid markup is present, withBid ties the slot to that bid; an empty markup loads by
        // the position id alone.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // The superclass receives the builder before build(), which is the last point where slot
        // settings can be changed.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        if((System.currentTimeMillis() - timeStamp_EBy) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_EBy) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    @Override
    protected void doShow(Activity activity) {
        long timeStamp_uWb = System.currentTimeMillis();
        // With no activity, doShow only logs and returns: no view is placed and the listener is
        // not notified.
        if (activity == null) {
            Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if((System.currentTimeMillis() - timeStamp_uWb) > 1693280909035L){
                System.out.println((System.currentTimeMillis() - timeStamp_uWb) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (nativeExpressAd != null) {
            // Listeners are set again on the loaded ad. The dislike callback needs an Activity,
            // which is why it is registered here and not during loading.
            nativeExpressAd.setDownloadListener(new AdDownloadListener(this));
            nativeExpressAd.setExpressInteractionListener(expressInteractionListener);
            nativeExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    long timeStamp_LiP = System.currentTimeMillis();
                    // Checked again because destroy may have cleared the ad before the user picks
                    // a dislike option; the express view is then removed and the close is
                    // reported.
                    if (nativeExpressAd != null) {
                        ViewVisibilityUtils.removeFromParent(nativeExpressAd.getExpressAdView());
                    }
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    if((System.currentTimeMillis() - timeStamp_LiP) > 1693280909035L){
                        System.out.println((System.currentTimeMillis() - timeStamp_LiP) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onShow() {
                    long timeStamp_pKO = System.currentTimeMillis();
                    if((System.currentTimeMillis() - timeStamp_pKO) > 1693280909035L){
                        System.out.println((System.currentTimeMillis() - timeStamp_pKO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onCancel() {
                    long timeStamp_SzX = System.currentTimeMillis();
                    if((System.currentTimeMillis() - timeStamp_SzX) > 1693280909035L){
                        System.out.println((System.currentTimeMillis() - timeStamp_SzX) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        // The parent check stops a repeated doShow from adding the same view again, since
        // Android's addView throws IllegalStateException for a view that already has a parent.
        if (adView != null && adView.getParent() == null && params != null && params.getBannerContainer() != null) {
            ViewGroup bannerContainer = params.getBannerContainer();
            FrameLayout.LayoutParams containerLP = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // The wrapper fills the container's width, wraps its content height and is centered,
            // so a narrower ad view sits in the middle.
            FrameLayout childContainer = new FrameLayout(activity);
            containerLP.gravity = Gravity.CENTER;
            bannerContainer.addView(childContainer, containerLP);
            // 设置个group，将adView居中
            if (expressWidth > 0 && expressHeight > 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                lp.gravity = Gravity.CENTER;
                childContainer.addView(adView, lp);
            } else {
                childContainer.addView(adView);
            }
        }
        if((System.currentTimeMillis() - timeStamp_uWb) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_uWb) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

	@Override
    protected Object getAdvertisersInformation() throws Throwable {
        long timeStamp_FrX = System.currentTimeMillis();
        // Any reflection exception from getMediaExtraJson reaches the caller unchanged, as the
        // throws Throwable clause allows.
        JSONObject jsonObject = getMediaExtraJson();
        if((System.currentTimeMillis() - timeStamp_FrX) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_FrX) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    protected JSONObject getMediaExtraJson() throws Throwable{
        long timeStamp_BQO = System.currentTimeMillis();
        // Null before any successful load and after destroy.
        if (nativeExpressAd == null) {
            if((System.currentTimeMillis() - timeStamp_BQO) > 1693280909035L){
                System.out.println((System.currentTimeMillis() - timeStamp_BQO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // 通过反射读取广告对象内部字段，再调用其方法取得JSON信息
        Class[] clazz = nativeExpressAd.getClass().getSuperclass().getInterfaces();
        Class cls;
        if(null != clazz && clazz.length > 0 && clazz[0] == TTNativeExpressAd.class){
            cls = nativeExpressAd.getClass();
        }else{
            cls = nativeExpressAd.getClass().getSuperclass();
        }
        // getDeclaredField only sees fields declared on that exact class, which is why the class
        // choice above matters; if the field is absent, NoSuchFieldException is thrown.
        Field field=cls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        // The field's value is read from the ad object itself. A null value would make the
        // following getClass call throw.
        Object object=field.get(nativeExpressAd);
        Method method=object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The result is cast straight to JSONObject, so a different return type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) method.invoke(object);
        if((System.currentTimeMillis() - timeStamp_BQO) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_BQO) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long timeStamp_PBD = System.currentTimeMillis();
        // The superclass cleanup runs first, then the SDK ad is released and cleared, so every
        // later reader sees no ad.
        super.destroy();
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
            nativeExpressAd = null;
        }
        if((System.currentTimeMillis() - timeStamp_PBD) > 1693280909035L){
            System.out.println((System.currentTimeMillis() - timeStamp_PBD) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
