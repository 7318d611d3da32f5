/*
 * Loads a single feed ad through the ByteDance open ad SDK and exposes it to the base ad worker.
 * createAdSlot builds a fresh request each time it is called, and both the bidding-token call and
 * the load call use it, so both carry the same parameters. A successful load keeps the first
 * returned ad, wraps it as nativeAdData, records request ids and notifies the listener; an error
 * or an empty result passes control to loadNext. The advertiser-information and extra-info reads
 * depend on a completed load, and destroy releases the held ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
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
 * 穿山甲信息流广告拉取
 */
public class TtFeedAdLoader extends AdWorker2 {

    /**
     * Set only when a load returns at least one ad, to the first ad in the list. It is read by
     * getExtraInfo and released and cleared by destroy.
     */
    private TTFeedAd feedAd;

    /**
     * Returns the JSON that getExtraInfo reads reflectively. It throws a NullPointerException if
     * no ad has been loaded yet or destroy has already cleared it.
     */
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        long startTime = System.currentTimeMillis();
        JSONObject extraInfo = getExtraInfo();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return extraInfo;
    }


    /**
     * Turns render control on before any slot is built, so createAdSlot adds it to every request
     * unless something clears the flag.
     */
    public TtFeedAdLoader(Context ctx, AdSource adSource
            , PositionConfigBean.PositionConfigItem positionConfigItem,
                          IAdListener adListener, AdWorkerParams adWorkerParams, String adSdkSupplier) {
        super(ctx, adSource, positionConfigItem, adListener, adWorkerParams, adSdkSupplier);
        supportRenderControl = true;
    }

    /**
     * Requests one ad with a 640x320 accepted image size and orientation 1. The reward callback
     * user id and extra data are attached to the slot.
     */
    protected AdSlot createAdSlot(){
        long startTime = System.currentTimeMillis();
        AdSlot.Builder builder=  new AdSlot.Builder()
                .setCodeId(positionId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setUserID(makeRewardCallbackUserid())//用户id
                .setMediaExtra(makeRewardCallbackExtraData())
                .setOrientation(1);
        // Runs before build, so whatever it sets on the builder is part of the slot.
        applyBidParams(builder);
        if(supportRenderControl ){
            builder.supportRenderControl();
        }
        // A non-empty adMarkup makes the load use that bid response. A null or empty markup leaves
        // the slot as a plain request, because TextUtils.isEmpty treats both the same way.
        if(!TextUtils.isEmpty(adMarkup)){
            builder.withBid(adMarkup);
        }
        AdSlot slot = builder.build();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slot;
    }

    @Override
    protected String getBidToken() {
        long startTime = System.currentTimeMillis();
        // Builds its own slot, so the token reflects the same settings that loadAd will send.
        String biddingToken = TTAdSdk.getAdManager().getBiddingToken(createAdSlot(),false,5);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return biddingToken;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        // The load is asynchronous. Its outcome arrives only through one of the two callbacks
        // below.
        createTtAdNative().loadFeedAd(createAdSlot(), new TTAdNative.FeedAdListener() {

            @Override
            public void onError(int i, String s) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + i
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                // The worker moves on to the next source first, then records the SDK error code
                // and message joined as the failure statistic.
                loadNext();
                loadFailStat(i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG,StringDecoder.decode(new byte[]{}, new byte[]{}) + sceneAdId
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                // A null or empty list is handled like a failure for sequencing: it moves to the
                // next source. No failure statistic is recorded and the listener is not told.
                if (list == null || list.isEmpty()) {
                    loadNext();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280909043L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                // Only the first ad is kept. This matches the slot's ad count of 1.
                feedAd = list.get(0);
                // The wrapper receives this loader and the listener, so it can report back to
                // both.
                nativeAdData = new CsjNativeAdWrapper(feedAd, adListener,TtFeedAdLoader.this);
                setRequestIds(list.get(0).getMediaExtraInfo());
                // The listener is optional, so a load without one still sets nativeAdData and the
                // request ids.
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909043L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        // The activity argument is unused. Display goes entirely through renderNativeView.
        renderNativeView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过反射读取广告对象父类中保存的扩展信息
     */
    protected JSONObject getExtraInfo() throws Throwable{
        long startTime = System.currentTimeMillis();
        // getDeclaredField looks only at the ad's direct superclass, not further ancestors.
        // setAccessible is what allows a non-public field to be read.
        Field field = feedAd.getClass().getSuperclass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        field.setAccessible(true);
        Object obj = field.get(feedAd);
        // This looks up a no-argument method declared on the object's own class. Its result is
        // cast to JSONObject, so a different return type raises ClassCastException.
        Method method = obj.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject json = (JSONObject) method.invoke(obj);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return json;
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // The base cleanup runs first. The ad is then destroyed once and nulled, so a second
        // destroy call skips it.
        super.destroy();
        if (feedAd != null) {
            feedAd.destroy();
            feedAd = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909043L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
