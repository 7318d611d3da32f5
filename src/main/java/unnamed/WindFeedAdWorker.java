/*
 * Loads one native feed ad through the WindAd SDK and hands it to the shared base loader for
 * display. loadAd builds a request, registers a listener that keeps the first returned ad or falls
 * through to the next source, then starts the load. doShow relies on the wrapped ad that the
 * listener stored, so it follows a successful load; onResume, onStop and destroy drive the held
 * ad's video and release both SDK objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.natives.WindNativeAdData;
import com.sigmob.windad.natives.WindNativeAdRequest;
import com.sigmob.windad.natives.WindNativeUnifiedAd;

import java.util.List;

public class WindFeedAdWorker extends SigmobBiddingAdLoader {

    /**
     * Raw SDK ad, used for video pause, resume and destroy; it shadows the base class field of the
     * same name, which holds the wrapped ad.
     */
    private WindNativeAdData nativeAdData;
    /**
     * Kept so destroy can release the loader once the request is over.
     */
    private WindNativeUnifiedAd nativeUnifiedAd;


    public WindFeedAdWorker(Context ctx, AdSource loader,
                            PositionConfigBean.PositionConfigItem adPosItem,
                            IAdListener listener, AdWorkerParams adWorkerParams, String adType) {
        super(ctx, loader, adPosItem, listener, adWorkerParams, adType);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        return AdSourceType.FEED;
    }

    @Override
    protected void loadAd() {
        //加载信息流广告
        WindNativeAdRequest nativeAdRequest = new WindNativeAdRequest(positionId,
                makeRewardCallbackUserid(),
                null);

        nativeUnifiedAd = new WindNativeUnifiedAd(nativeAdRequest);
        nativeUnifiedAd.setNativeAdLoadListener(new WindNativeUnifiedAd.WindNativeAdLoadListener() {
            @Override
            public void onAdError(WindAdError windAdError, String s) {
                loadNext();
                loadFailStat(windAdError != null ? windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString() : s);
            }

            @Override
            public void onAdLoad(List<WindNativeAdData> list, String requestId) {
                // A null or empty list takes the same failure path as an error.
                if (list != null && list.size() > 0) {
                    WindFeedAdWorker.this.nativeAdData = list.get(0);
                    // Qualifying with super fills the base class field, so the shared render path
                    // sees the wrapped ad while this class keeps the raw one.
                    WindFeedAdWorker.super.nativeAdData = new SigmobNativeAd(nativeAdData, adListener);
                    if (WindFeedAdWorker.this.adListener != null) {
                        WindFeedAdWorker.this.adListener.onAdLoaded();
                    }
                } else {
                    loadNext();
                    loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        // The bid token is used only in bidding mode with a non-empty token; otherwise a plain
        // load runs.
        if(isBiddingMode() && !TextUtils.isEmpty(bidToken)) {
            nativeUnifiedAd.loadAd(bidToken);
        }else {
            nativeUnifiedAd.loadAd();
        }
    }

    @Override
    protected void doShow(android.app.Activity activity) {
        //绑定媒体视图后渲染
        ((SigmobNativeAd) super.nativeAdData).setupMediaView(activity);
        // The media view is bound to the activity before the base render runs.
        renderNativeView();
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender adDataRender) {
        // The render is passed through unchanged, adding no wrapping for this source.
        return adDataRender;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Null until an ad has loaded, so resume before loading is a no-op.
        if (nativeAdData != null)
            nativeAdData.resumeVideo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (nativeAdData != null)
            nativeAdData.pauseVideo();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Base cleanup runs first, then each SDK object is destroyed only if it was created.
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
    }


}
