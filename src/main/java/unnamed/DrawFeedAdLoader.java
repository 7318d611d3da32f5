/*
 * Loads one draw-feed video ad through the TTAdNative SDK and fits it into the AdWorker2
 * lifecycle. loadAd sends an asynchronous request, keeps the first returned ad in drawAd, wraps it
 * for rendering and notifies the listener, or falls back to loadNext and a failure stat. doShow,
 * readExtraInfo and, through it, getAdvertisersInformation all use drawAd, so they need a
 * successful load first. destroy also accepts drawAd being null. wrapperRender replaces the render
 * with a VideoDrawStyle bound to the caller's banner container when one is supplied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.VideoDrawStyle;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class DrawFeedAdLoader extends AdWorker2 {

    /**
     * Set only in onDrawFeedAdLoad, to the first ad of a non-empty result. It stays null until
     * then and after a failed load, and destroy releases it.
     */
    private TTDrawFeedAd drawAd;

    /**
     * Returns the JSON from readExtraInfo; any reflection failure reaches the caller as a
     * Throwable.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long ts_ = System.currentTimeMillis();
        JSONObject info = readExtraInfo();
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public DrawFeedAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,IAdListener adListener
    ,AdWorkerParams params,String adStrategy) {
        super(context, adSource, positionConfigItem, adListener,
                params,adStrategy);
    }

    /**
     * Requests a bidding token from the SDK manager for the same kind of slot that loadAd builds,
     * passing false and 9 through to getBiddingToken unchanged.
     */
    @Override
    protected String getBidToken() {
        long ts_ = System.currentTimeMillis();
        String token = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),false, 9);
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }

    @Override
    protected void loadAd() {
        long ts_ = System.currentTimeMillis();
        // The result arrives later through the listener callbacks; loadAd returns as soon as the
        // request has been sent.
        createTtAdNative().loadDrawFeedAd(createAdSlot(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                long ts_ = System.currentTimeMillis();
                loadNext();
                loadFailStat(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long d_ts = System.currentTimeMillis() - ts_;
                if(d_ts > 1693280909046L){
                    System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                long ts_ = System.currentTimeMillis();
                // A null list and an empty list are both treated as a failure. When several ads
                // arrive, only the first is kept. nativeAdData is set before onAdLoaded, so the
                // listener is notified only after the wrapper exists.
                if (ads != null && !ads.isEmpty()){
                    drawAd = ads.get(0);
                    setRequestIds(drawAd.getMediaExtraInfo());
                    drawAd.setCanInterruptVideoPlay(true);
                    nativeAdData = new CsjNativeAdWrapper(drawAd, adListener, DrawFeedAdLoader.this);
                    if(adListener != null) {
                        adListener.onAdLoaded();
                    }
                }else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long d_ts = System.currentTimeMillis() - ts_;
                if(d_ts > 1693280909046L){
                    System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

        });
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Keeps the parent's render when it is already a VideoDrawStyle, or when params or its banner
     * container is null. Otherwise it builds a new VideoDrawStyle on that container.
     */
    @Override
    protected INativeAdRender wrapperRender(INativeAdRender render) {
        long ts_ = System.currentTimeMillis();
        INativeAdRender wrapperRender =  super.wrapperRender(render);
        if(wrapperRender instanceof VideoDrawStyle){
            long d_ts = System.currentTimeMillis() - ts_;
            if(d_ts > 1693280909047L){
                System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        ViewGroup bannerContainer = params == null ? null:params.getBannerContainer();
        if(bannerContainer == null){
            long d_ts = System.currentTimeMillis() - ts_;
            if(d_ts > 1693280909047L){
                System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return wrapperRender;
        }
        VideoDrawStyle newRender =  new VideoDrawStyle(application,bannerContainer);
        // params cannot be null here, because a null params gives a null container and an early
        // return above. Button colors are copied only when present, and a text color of 0 counts
        // as unset.
        if(params.getDrawVideoBtnColors() != null){
            newRender.setBtnBackgroundColors(params.getDrawVideoBtnColors());
        }
        if(params.getDrawVideoBtnTextColor() != 0){
            newRender.setBtnTextColor(params.getDrawVideoBtnTextColor());
        }
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return newRender;
    }

    @Override
    protected void doShow(Activity activity) {
        long ts_ = System.currentTimeMillis();
        // A null activity skips binding the download activity, but the view is still rendered.
        if(activity != null) {
            drawAd.setActivityForDownloadApp(activity);
        }
        renderNativeView();
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads the ad's extra info through reflection on an internal object of the SDK.
    protected JSONObject readExtraInfo() throws Throwable {
        long ts_ = System.currentTimeMillis();
        // Reads a declared field two superclasses above the ad's runtime class. If the SDK's class
        // layout changes, getDeclaredField throws NoSuchFieldException.
        Field declaredField = drawAd.getClass().getSuperclass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        declaredField.setAccessible(true);
        Object object = declaredField.get(drawAd);
        // getDeclaredMethod finds only methods declared on the object's own class, not inherited
        // ones. The cast throws ClassCastException if the method returns something other than a
        // JSONObject.
        Method infoMethod = object.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject jsonObject = (JSONObject) infoMethod.invoke(object);
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    @Override
    public void destroy() {
        long ts_ = System.currentTimeMillis();
        // Destroys the SDK ad only when a load has succeeded, then lets the parent release its own
        // state.
        if(drawAd != null) {
            drawAd.destroy();
        }
        super.destroy();
        long d_ts = System.currentTimeMillis() - ts_;
        if(d_ts > 1693280909047L){
            System.out.println(d_ts + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
