/*
 * Loads and shows an interstitial-style template ad through the TTAdNative SDK for one configured
 * ad position. loadAd builds an AdSlot with createAdSlot3, requests one ad, keeps the first result
 * in expressAd, attaches an interaction listener and renders it. Success is reported to the shared
 * IAdListener only once rendering succeeds, and every load or render failure hands over to
 * loadNext. doShow then displays the stored ad on an Activity, and destroy releases it. The same
 * slot builder also feeds getBidToken, and readMediaExtraInfo reads a JSON description out of the
 * loaded ad object by reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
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
 * 插屏模板广告的加载与展示
 */
@Deprecated
public class ExpressAdWorker extends AdWorker2 {

   /**
    * The first ad from the last successful load; null before loading and after destroy, which
    * makes doShow a no-op.
    */
   private TTNativeExpressAd expressAd;
   /**
    * Created in onNativeExpressAdLoad and attached again in doShow, so render and show events
    * reach the same callbacks.
    */
   private TTNativeExpressAd.AdInteractionListener interactionListener;
   /**
    * Read once from the position config in the constructor; adaptSizeForStyle uses it to choose
    * the requested view height.
    */
   private int adStyle;


    public ExpressAdWorker(Context ctx, AdSource AdSource, PositionConfigBean.PositionConfigItem mPositionConfigItem
            , IAdListener adListener, AdWorkerParams params, String sceneId) {
        super(ctx, AdSource, mPositionConfigItem, adListener, params, sceneId);
        adStyle = mPositionConfigItem.getAdStyle();
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The slot is built before each request, so it picks up the current adMarkup and bid
        // parameters.
        AdSlot adSlot = createAdSlot3();
        TTAdNative adNative = createTtAdNative();
        // Results arrive asynchronously through the listener, so loadAd returns before any ad
        // exists.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                long startTime = System.currentTimeMillis();
                Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                // The failure is recorded before loadNext so the statistic belongs to this source,
                // not the next one.
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                loadNext();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909033L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }


            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                long loadStart = System.currentTimeMillis();
                // A null or empty result counts as a failure and moves on to the next source
                // without recording a fail statistic.
                if (list == null || list.size() == 0) {
                    loadNext();
                    long loadElapsed = System.currentTimeMillis() - loadStart;
                    if (loadElapsed > 1693280909033L) {
                        System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // Only one ad is requested (setAdCount(1)), so any extra entries are ignored.
                expressAd = list.get(0);
                setRequestIds(expressAd.getMediaExtraInfo());
                expressAd.setDownloadListener(new AdDownloadListener(ExpressAdWorker.this));
                // This listener turns SDK events into IAdListener calls; each call checks
                // adListener for null because the listener is optional.
                interactionListener = new TTNativeExpressAd.AdInteractionListener() {

                    @Override
                    public void onAdDismiss() {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdClicked();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        long startTime = System.currentTimeMillis();
                        Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        long startTime = System.currentTimeMillis();
                        Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                        // A render failure falls through to the next source, just like a load
                        // error, and adListener.onAdLoaded is never called for this ad.
                        loadNext();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        long startTime = System.currentTimeMillis();
                        // The load counts as successful only here, after rendering, not when the
                        // ad list arrives.
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1693280909033L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                };
                expressAd.setExpressInteractionListener(interactionListener);
                // Rendering is asynchronous and ends in onRenderSuccess or onRenderFail.
                expressAd.render();
                long loadElapsed = System.currentTimeMillis() - loadStart;
                if (loadElapsed > 1693280909033L) {
                    System.out.println(loadElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by loadAd and getBidToken, so the bid token is requested with the same size and bid
     * settings that the load uses.
     */
    private AdSlot createAdSlot3() {
        long startTime = System.currentTimeMillis();
        // Fixed width that is passed to adaptSizeForStyle, so the height follows the ad style.
        int viewWidth=350;
        AdSlot.Builder builder =  new AdSlot.Builder()
                .setCodeId(positionId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(viewWidth, adaptSizeForStyle(viewWidth)) //期望模板广告view的size
                .setImageAcceptedSize(640, 320);
        // A non-empty adMarkup makes this a bidding request; with null or "" the slot is an
        // ordinary request by position id.
        if (!TextUtils.isEmpty(adMarkup)) {
            builder.withBid(adMarkup);
        }
        // Runs after the base fields are set, so the bid parameters are applied last and can
        // override them.
        applyBidParams(builder);
        AdSlot adSlot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSlot;
    }

    /**
     * 按广告样式计算模板广告view的高度，未知样式返回0
     */
    private int adaptSizeForStyle(int viewWidth) {
        // Integer division happens before multiplication, so results are truncated: with width
        // 350, style 53 gives 350/2*3 = 525 and style 54 gives 350/3*2 = 232 (not 233). Any other
        // style gives 0.
        long startTime = System.currentTimeMillis();
        if (adStyle == 52) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Style 52 asks for a square view, 350 by 350.
            return viewWidth;
        } else if (adStyle == 53) {
            int height = viewWidth / 2 * 3;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else if (adStyle == 54) {
            int height = viewWidth / 3 * 2;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return height;
        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693280909034L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }


    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // Shows the ad only after a successful load and with a live Activity; otherwise the call
        // silently does nothing.
        if(expressAd != null && activity !=null) {
            // The download and interaction listeners are set again before showing, so events go to
            // this worker even if they were replaced after load.
            expressAd.setDownloadListener(new AdDownloadListener(ExpressAdWorker.this));
            expressAd.setExpressInteractionListener(interactionListener);
            expressAd.showInteractionExpressAd(activity);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The parent is destroyed first; the SDK ad is then released and the field is nulled so
        // later show calls do nothing.
        super.destroy();
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    protected JSONObject readMediaExtraInfo() throws Throwable {
        long startTime = System.currentTimeMillis();
        JSONObject extraObject = null;
        // getDeclaredField searches only the ad's own runtime class, not its superclasses. If
        // expressAd is null (before load or after destroy), getClass throws NullPointerException,
        // which propagates out of this method.
        Field nativeAdData = expressAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
        // The field is read with access checks turned off, so non-public fields can be read too.
        nativeAdData.setAccessible(true);
        Object nativeAd = nativeAdData.get(expressAd);
        // Looks up a declared method with no parameters on the inner object. Its result is cast to
        // JSONObject, so any other return type throws ClassCastException.
        Method toJsonwithType = nativeAd.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{},new byte[]{}));
        extraObject = (JSONObject) toJsonwithType.invoke(nativeAd);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraObject;
    }

    @Override
    protected Object getAdvertisersInformation()throws Throwable{
        long startTime = System.currentTimeMillis();
        // Passes on any reflection failure from readMediaExtraInfo unchanged through the declared
        // Throwable.
        JSONObject extraObject = readMediaExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraObject;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds a fresh slot, so an adMarkup that is already set is carried into the token
        // request.
        String bidToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot3(), true, 2);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909034L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bidToken;
    }
}
