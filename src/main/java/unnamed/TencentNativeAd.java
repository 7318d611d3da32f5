/*
 * Loads one unified native ad from the Tencent ad SDK for a position and wraps it for rendering,
 * reporting and bidding through the inherited loader. loadAd registers a listener. On a non-empty
 * result it keeps the first item in nativeUnifiedAd, applies its eCPM and request id, builds
 * nativeAdData and sets loadSucceed before notifying adListener. An empty result or a no-ad error
 * hands over to loadNext. The bid, lifecycle and app-info methods then work on that stored item
 * and skip their work while it is null.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.INativeAdRender;
import com.telmeno.core.adcore.ad.view.style.NativeAdStyle29;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

import org.json.JSONObject;

public class TencentNativeAd extends GdtRewardBiddingLoader {

    /**
     * The single ad item kept from the last successful load; null until onADLoaded receives a
     * non-empty list.
     */
    private NativeUnifiedADData nativeUnifiedAd;

    public TencentNativeAd(Context application, AdSource source, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdId) {
        super(application, source, position, adListener, adWorkerParams, sceneAdId);
    }

    @Override
    protected void loadAd() {
        
            NativeADUnifiedListener nativeADUnifiedListener = new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    
                    // A null or empty list counts as a failed load: the next source is tried and
                    // no field is changed.
                    if (list == null || list.isEmpty()) {
                        loadNext();
                        
                        return;
                    }
                     // Only the first item is used because loadData requests exactly one ad.
                     nativeUnifiedAd = list.get(0);
                    // Price and request id are applied before onAdLoaded fires, so a listener
                    // reacting to the load already sees them.
                    applyEcpmPrice(nativeUnifiedAd.getECPM(), nativeUnifiedAd.getECPMLevel());
                    applyRequestId(nativeUnifiedAd.getExtraInfo());
                    nativeAdData = new GdtNativeAd(nativeUnifiedAd, sceneAdId, getSource().getSourceType(), positionId, adListener);
                    loadSucceed = true;

                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                    
                }

                @Override
                public void onNoAD(AdError adError) {
                    
                    // Records the failure and logs the SDK error code and message. It then moves
                    // to the next source before reporting the failure statistic.
                    sendStatRequest("", 0, 3);
                    Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    loadNext();
                    loadFailStat(adError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
                    
                }
            };
            NativeUnifiedAD nativeUnifiedAD;
            // The bid token decides the constructor: with none the plain form is used, otherwise
            // the token is passed along with the request.
            if (TextUtils.isEmpty(bidToken)) {
                //不带自定义拓展字段
                nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener);
                
            } else {
                //带自定义拓展字段
                //当有自定义拓展字段时，需要使用带有自定义拓展字段的接口调用
                nativeUnifiedAD = new NativeUnifiedAD(application, positionId, nativeADUnifiedListener, bidToken);
                
            }
            
            //加载广告
            nativeUnifiedAD.loadData(1);
        
    }

    /**
     * 是否支持缓存广告
     */
    @Override
    public boolean isSupportCache() {
        
        return true;
    }

    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    @Override
    protected void reportBidWin() {
        
        if (nativeUnifiedAd != null) {
            // Reports bidPrice as the winning price to the SDK; skipped when no ad was loaded.
            nativeUnifiedAd.sendWinNotification(this.bidPrice);
        }
        
    }

    @Override
    protected void doShow(Activity activity) {
        
        if (nativeAdData != null) {
            // The listener is replaced before rendering so show events raised during rendering
            // reach the composite wrapper; the override only delegates to super.
            nativeAdData.setAdListener(new CompositeAdListener(adListener, null) {
                @Override
                public void onAdShowed() {
                    
                    super.onAdShowed();
                    
                }
            });
        }
        
        
        renderNativeView();
        
    }

    @Override
    protected INativeAdRender wrapperRender(INativeAdRender naiveRender) {
        
        // App info is filled in before the base wrapper runs, and only for NativeAdStyle29
        // renders; other styles are passed on untouched by this method.
        if (naiveRender instanceof NativeAdStyle29) {
            applyAppInfo((NativeAdStyle29) naiveRender);
        }
        INativeAdRender render = super.wrapperRender(naiveRender);
        
        return render;
    }

    /**
     * 将广告的应用信息（版本、开发者、隐私协议、权限）填入样式
     */
    public void applyAppInfo(NativeAdStyle29 adStyle) {
        
        // Both the ad and its app info must be present; otherwise the style keeps whatever values
        // it already had.
        if (nativeUnifiedAd != null && nativeUnifiedAd.getAppMiitInfo() != null) {
            adStyle.setAdAppVersionName(nativeUnifiedAd.getAppMiitInfo().getVersionName());
            adStyle.setAdAppAuthorName(nativeUnifiedAd.getAppMiitInfo().getAuthorName());
            adStyle.setAdAppPrivacyAgreement(nativeUnifiedAd.getAppMiitInfo().getPrivacyAgreement());
            adStyle.setAdAppPermissions(nativeUnifiedAd.getAppMiitInfo().getPermissionsUrl());
        }
        
    }

    @Override
    protected void onBidResult(String winnerSrc, int secondLevelEcpm) {
        
        if (nativeUnifiedAd != null) {
            Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + winnerSrc + StringDecoder.decode(new byte[]{}, new byte[]{}) + secondLevelEcpm);
            // The loss notice passes the second-level eCPM, a fixed reason code of 1 and the
            // winning source name.
            nativeUnifiedAd.sendLossNotification(secondLevelEcpm, 1, winnerSrc);
        }
        
    }

    @Override
    protected void onResume() {
        
        super.onResume();
        // The base lifecycle step runs first, then the SDK item is resumed if one was loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.resume();
        }
        
    }

    @Override
    protected void onDestroy() {
        
        super.onDestroy();
        // The base cleanup runs first, then the SDK item is destroyed if one was loaded.
        if (nativeUnifiedAd != null) {
            nativeUnifiedAd.destroy();
        }
        
    }
    /**
     * 通过反射从广告数据的内部对象中读取json
     */
    protected JSONObject extractRawAdJson() throws Throwable {
        
        // Follows three reflected fields. The first is on the ad's class and the second on the
        // inner object's class. The third, declared on the nested object's superclass, holds the
        // JSON. Requires a prior successful load, since nativeUnifiedAd is dereferenced without a
        // null check; any reflection failure propagates as a Throwable.
        Object adData = nativeUnifiedAd;
        Object innerObject = ReflectUtil.getFieldValue(adData, adData.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Object nestedObject = ReflectUtil.getFieldValue(innerObject, innerObject.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject rawJson = (JSONObject) ReflectUtil.getFieldValue(nestedObject, nestedObject.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
         return rawJson;
    }

    @Override
    protected Object getAdvertisersInformation() throws Throwable {
        // Advertiser information is the raw JSON read by extractRawAdJson, with its failures
        // passed on to the caller.
        return extractRawAdJson();
    }
}
