/*
 * Loads one native ad through the KsAdSDK load manager and exposes it for display and advertiser
 * lookup. loadAd makes the request only through runIfSdkReady. The asynchronous listener then
 * either moves on to the next source via loadNext, or keeps the first ad, applies its extra media
 * info, wraps it in a KsNativeAdRender stored in the inherited nativeAdData, and notifies
 * adListener. doShow and getAdvertisersInformation depend on that successful load having happened
 * first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;

import java.lang.reflect.Field;
import java.util.List;

public class KsNativeAdAdapter extends KsRewardLoader {

    /**
     * Set only when a load succeeds and null before that, so getAdvertisersInformation called
     * earlier throws NullPointerException at nativeAd.getClass().
     */
    private KsNativeAd nativeAd;

    public KsNativeAdAdapter(Context ctx, AdSource sdkParam, PositionConfigBean.PositionConfigItem posItem, IAdListener listener, AdWorkerParams adWorkerParams, String sType) {
        super(ctx, sdkParam, posItem, listener, adWorkerParams,sType);
    }


    private void fetchBidToken() {
        long time = System.currentTimeMillis();
        // The result arrives later in the listener, so this method returns before any ad is
        // available.
        KsAdSDK.getLoadManager().loadNativeAd(this.createSceneBuilder().build(), new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int i, String s) {
                long time = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The next source is requested before the failure is recorded, with the error code
                // and message joined into one string.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long cost = System.currentTimeMillis() - time;
                if (cost > 1693280909219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> list) {
                long time = System.currentTimeMillis();
                // A null list, an empty list or a null first element all count as a failed load;
                // when the list is usable, only its first ad is kept and any others are ignored.
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    nativeAd = list.get(0);
                    // Extra params are applied before the renderer is built and the listener is
                    // called, so they are in place by the time onAdLoaded fires.
                    applyExtraParams(nativeAd.getMediaExtraInfo());
                    nativeAdData = new KsNativeAdRender(nativeAd, adListener);
                    // A missing listener does not stop the ad from being stored; only the callback
                    // is skipped.
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                }
                long cost = System.currentTimeMillis() - time;
                if (cost > 1693280909219L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280909219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void loadAd() {
        long time = System.currentTimeMillis();
        // The request is made only when the inherited readiness check lets fetchBidToken run.
        runIfSdkReady(this::fetchBidToken);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280909219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isSupportCalculateECPM() {
        long time = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280909219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Always true, so callers treat this ad as able to report eCPM.
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long time = System.currentTimeMillis();
        renderNativeView();
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280909219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        long time = System.currentTimeMillis();
        // Reads the ad info held in a private field of the SDK's native ad object
        Field field = nativeAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The field is private, so access must be enabled first; a missing field raises
        // NoSuchFieldException, which the throws clause passes to the caller.
        field.setAccessible(true);
        // The cast assumes the field holds an AdInfo; any other type throws ClassCastException.
        AdInfo info = (AdInfo) field.get(nativeAd);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1693280909219L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

}
