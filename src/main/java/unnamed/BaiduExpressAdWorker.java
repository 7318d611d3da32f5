/*
 * Loads and shows a Baidu express feed ad for one ad position, acting as one source in a loader
 * chain. loadAd sets the app SID, requests ads, keeps the first response, records its ECPM price
 * for bid-type sources, then renders it. The worker's listener hears that the ad loaded only after
 * rendering succeeds. Every failure path records a fail stat and calls loadNext so the next source
 * can try. The stored expressResponse is shared state read later by doShow, fetchAdInfo and the
 * bidding callbacks, so those depend on a load having finished first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.List;

public class BaiduExpressAdWorker extends BaseEcpmAdLoader {
    /**
     * Style type that gets a narrower layout in doShow, which compares against the literal 41
     * rather than this constant.
     */
    private static final int STYLE_FEED = 41;
    /**
     * Built once per worker from the position id, and reused for every loadAd call.
     */
    private final BaiduNativeManager baiduNativeManager;
    /**
     * Null until the first onNativeLoad with a non-empty list, and replaced on each later one. It
     * is read by doShow, fetchAdInfo, biddingECPMLoss and the exposure callback.
     */
    private ExpressResponse expressResponse;

    @Override
    public boolean isSupportCalculateECPM() {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the base class's answer unchanged; nothing in this worker alters it.
        boolean isSupportCalculateECPM = super.isSupportCalculateECPM();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isSupportCalculateECPM;
    }

    public BaiduExpressAdWorker(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener iAdListener, AdWorkerParams adWorkerParams, String str) {
        super(context, adSource, positionConfigItem, iAdListener, adWorkerParams, str);
        // Relies on the superclass constructor having already set positionId, which is why the
        // manager is built after super().
        this.baiduNativeManager = new BaiduNativeManager(context, this.positionId);
    }

    @Override
    protected void loadAd() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request settings come entirely from the base class builder; this worker adds nothing
        // to them.
        RequestParameters requestParameters = createRequestBuilder().build();
        // The SID is read from the global AdConfig on every load, so a changed SID takes effect on
        // the next request.
        this.baiduNativeManager.setAppSid(AdConfig.getInstance().getBaiduAppSid());
        // Results arrive only through this listener, so loadAd itself reports nothing. Success,
        // failure and fallback are all decided in the callbacks below.
        this.baiduNativeManager.loadExpressAd(requestParameters, new BaiduNativeManager.ExpressAdListener() {
            @Override
            public void onNativeLoad(List<ExpressResponse> list) {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // A null or empty result is handled like an SDK failure: the fail stat is recorded
                // and the chain moves on to the next loader.
                if (list == null || list.size() == 0) {
                    BaiduExpressAdWorker.this.loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    BaiduExpressAdWorker.this.loadNext();
                    long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                    if (currentTimeMillis3 > 1693280909259L) {
                        System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return;
                    }
                    return;
                }
                // Only the first response is kept. With three responses, for example, list.get(0)
                // is stored and the other two are dropped.
                BaiduExpressAdWorker.this.expressResponse = list.get(0);
                // For bid-type sources, the SDK's ECPM level string is turned into a price by
                // parseEcpmRatio and stored as this source's current price. Non-bid sources skip
                // this and keep whatever price the base class holds.
                if (BaiduExpressAdWorker.this.isBidType()) {
                    BaiduExpressAdWorker.this.setCurADSourceEcpmPrice(BaiduExpressAdWorker.this.parseEcpmRatio(BaiduExpressAdWorker.this.expressResponse.getECPMLevel()));
                }
                // The interaction listener is attached before render() is called, so the render
                // success or failure callbacks reach this worker.
                BaiduExpressAdWorker.this.expressResponse.setInteractionListener(new ExpressResponse.ExpressInteractionListener() {
                    @Override
                    public void onAdClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The listener is optional, so each callback that forwards to it first
                        // checks for null.
                        if (BaiduExpressAdWorker.this.adListener != null) {
                            BaiduExpressAdWorker.this.adListener.onAdClicked();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1693280909259L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdUnionClick() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1693280909259L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdExposed() {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Exposure is the point at which the ad counts as shown, rather than when
                        // it is added to the container in doShow.
                        if (BaiduExpressAdWorker.this.adListener != null) {
                            BaiduExpressAdWorker.this.adListener.onAdShowed();
                        }
                        if (BaiduExpressAdWorker.this.expressResponse != null) {
                            Logger.logDebug(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAdWorker.this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAdWorker.this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + BaiduExpressAdWorker.this.expressResponse.getECPMLevel());
                            // Exposure is treated as winning the bid: the ad's own ECPM level is
                            // reported back to the SDK as the winning price.
                            BaiduExpressAdWorker.this.expressResponse.biddingSuccess(BaiduExpressAdWorker.this.expressResponse.getECPMLevel());
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1693280909259L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderSuccess(View view, float f, float f2) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + f + StringDecoder.decode(new byte[]{}, new byte[]{}) + f2);
                        if (BaiduExpressAdWorker.this.adListener != null) {
                            // Load success is reported here, after rendering, not in onNativeLoad.
                            // A response that fails to render never reaches onAdLoaded.
                            BaiduExpressAdWorker.this.adListener.onAdLoaded();
                        }
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1693280909259L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onAdRenderFail(View view, String str, int i) {
                        long currentTimeMillis3 = System.currentTimeMillis();
                        // The failure reason is built as the error code, a decoded separator, then
                        // the SDK message. The same string goes to the log and to loadFailStat.
                        String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                        Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                        BaiduExpressAdWorker.this.loadFailStat(str2);
                        // A render failure sends control to the next loader even though
                        // onNativeLoad already stored expressResponse. The stale response stays in
                        // the field.
                        BaiduExpressAdWorker.this.loadNext();
                        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis3;
                        if (currentTimeMillis4 > 1693280909259L) {
                            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                BaiduExpressAdWorker.this.expressResponse.render();
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis4 > 1693280909259L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onLpClosed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1693280909259L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNoAd(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduExpressAdWorker.this.loadFailStat(str2);
                BaiduExpressAdWorker.this.loadNext();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1693280909259L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1693280909259L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long currentTimeMillis2 = System.currentTimeMillis();
                Logger.logInfo(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1693280909259L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onNativeFail(int i, String str) {
                long currentTimeMillis2 = System.currentTimeMillis();
                String str2 = i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
                Logger.logError(BaiduExpressAdWorker.this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + str2);
                BaiduExpressAdWorker.this.loadFailStat(str2);
                BaiduExpressAdWorker.this.loadNext();
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis2;
                if (currentTimeMillis3 > 1693280909259L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Reads an internal field of the loaded response by reflection.
    @Override
    protected Object fetchAdInfo() throws Throwable {
        long currentTimeMillis = System.currentTimeMillis();
        // The field name comes from a decoded string. expressResponse must already be set, and any
        // lookup failure is thrown to the caller, as the throws clause allows.
        Object obj = ReflectUtils.reflect(this.expressResponse).field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return obj;
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long currentTimeMillis = System.currentTimeMillis();
        // This worker always reports itself as a FEED source, whatever style the response has.
        AdSourceType adSourceType = AdSourceType.FEED;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void biddingECPMLoss(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The base class handling runs first. The SDK is told of the loss only if a response was
        // loaded; with no response, only the base class step happens.
        super.biddingECPMLoss(adLoader);
        if (this.expressResponse != null) {
            String ecpmStatus = getEcpmStatus();
            // The map is built from the winning loader. It is passed to biddingFail together with
            // the ECPM status from getEcpmStatus, and the same values are logged first.
            HashMap buildSourceTypeMap = buildSourceTypeMap(adLoader);
            Logger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmStatus + StringDecoder.decode(new byte[]{}, new byte[]{}) + buildSourceTypeMap.toString());
            this.expressResponse.biddingFail(ecpmStatus, buildSourceTypeMap);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        ExpressResponse expressResponse = this.expressResponse;
        // Showing needs a loaded response that the SDK still reports as available. Otherwise the
        // show fails with code -100.
        if (expressResponse != null && expressResponse.isAdAvailable()) {
            View expressAdView = this.expressResponse.getExpressAdView();
            // A missing container in params or a null ad view also fails with -100. In that case
            // nothing is bound or added.
            if (this.params.getBannerContainer() != null && expressAdView != null) {
                // Style 41 gets three quarters of the screen width, and other styles match the
                // parent width; the height wraps the content in both cases. For example, a 1080 px
                // wide screen gives 1080 * 3 / 4 = 810 px for style 41.
                ViewGroup.LayoutParams layoutParams = this.expressResponse.getStyleType() == 41 ? new ViewGroup.LayoutParams((ScreenUtils.getScreenWidth() * 3) / 4, -2) : new ViewGroup.LayoutParams(-1, -2);
                // The activity is bound to the response before the view is added, so clicks on the
                // shown view have an activity to use.
                this.expressResponse.bindInteractionActivity(activity);
                this.params.getBannerContainer().addView(expressAdView, layoutParams);
            } else {
                notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            notifyShowFailed(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1693280909259L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
