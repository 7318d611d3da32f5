/*
 * Loads and shows a full-screen video ad through the TTAdSdk library for one ad position, and
 * passes its lifecycle events on to an IAdListener. buildAdSlot makes the request settings, which
 * both getBidToken and loadAd use. loadAd answers asynchronously: on failure it falls through to
 * the next ad source, and on success it stores the ad and its interaction listener in fields.
 * doShow and readAdvertisersInformation read those fields, so a load must have succeeded before
 * either can do anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.AdControllerHelper;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class FullScreenVideoAdWorker extends AdWorker2 {

	/**
	 * Null until onFullScreenVideoAdLoad runs; each new load replaces it.
	 */
	private TTFullScreenVideoAd fullScreenVideoAd;
	/**
	 * Built once per load and kept so doShow can attach it again before each show.
	 */
	private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

	/**
	 * Hands off to readAdvertisersInformation, so any reflection failure there reaches the caller
	 * as a Throwable.
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable {
		long perfStart = System.currentTimeMillis();
		Object result = readAdvertisersInformation();
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	public FullScreenVideoAdWorker(Context ctx, AdSource sceneConfig, PositionConfigBean.PositionConfigItem positionConfig, IAdListener adListener, AdWorkerParams params, String type) {
		super(ctx, sceneConfig, positionConfig, adListener, params, type);
	}

	/**
	 * Asks the SDK's ad manager for a bidding token, using the same slot settings that loadAd
	 * sends.
	 */
	@Override
	protected String getBidToken() {
		long perfStart = System.currentTimeMillis();
		String result = TTAdSdk.getAdManager().getBiddingToken(
		buildAdSlot(), true, 8);
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * Only starts the request; the outcome arrives later through the anonymous listener, not as a
	 * return value.
	 */
	@Override
	protected void loadAd() {
		long perfStart = System.currentTimeMillis();
		AdSlot adSlot = buildAdSlot();

		createTtAdNative().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int i, String s) {
				long perfStart = System.currentTimeMillis();
				Logger.logError(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId+StringDecoder.decode(new byte[]{}, new byte[]{})+i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
				//广告请求失败才加载下一个广告源
				loadNext();
				// Records the failure using the SDK's error code followed by its message.
				loadFailStat(i+StringDecoder.decode(new byte[]{}, new byte[]{})+s);
				long perfCost = System.currentTimeMillis() - perfStart;
				if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				long perfStart = System.currentTimeMillis();
				Logger.logInfo(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
				// Stored before anything else so doShow and readAdvertisersInformation can reach
				// the ad.
				fullScreenVideoAd = ad;
				// Takes request ids from the ad's media extra info.
				setRequestIds(fullScreenVideoAd.getMediaExtraInfo());
				fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
				// Translates SDK playback events into IAdListener calls; every adListener call
				// inside is guarded against a null listener.
				interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					@Override
					public void onAdShow() {
						long perfStart = System.currentTimeMillis();
						Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{})+sceneAdId +StringDecoder.decode(new byte[]{}, new byte[]{})+positionId);
						// After notifying the listener, shows the video tips from params, or an
						// empty string when params is null.
						if(adListener!=null){
							adListener.onAdShowed();
						}
						// 提示语
						AdControllerHelper.getInstance(application).showVideoTips(params != null ? params.getVideoTips() : "");

						long perfCost = System.currentTimeMillis() - perfStart;
						if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onAdVideoBarClick() {
						long perfStart = System.currentTimeMillis();
						Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						if(adListener!=null){
							adListener.onAdClicked();
						}
						long perfCost = System.currentTimeMillis() - perfStart;
						if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onAdClose() {
						long perfStart = System.currentTimeMillis();
						Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						if(adListener!=null){
							// Closing always reports onRewardFinish and then onAdClosed, whether
							// or not the video played to the end.
							adListener.onRewardFinish();
							adListener.onAdClosed();
						}
						long perfCost = System.currentTimeMillis() - perfStart;
						if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onVideoComplete() {
						long perfStart = System.currentTimeMillis();
						Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						if(adListener!=null){
							adListener.onVideoFinish();
						}
						// The controller helper is told about completion even when adListener is
						// null.
						AdControllerHelper.getInstance(application).onVideoComplete();
						long perfCost = System.currentTimeMillis() - perfStart;
						if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					@Override
					public void onSkippedVideo() {
						long perfStart = System.currentTimeMillis();
						Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
						if(adListener!=null){
							adListener.onSkippedVideo();
						}
						long perfCost = System.currentTimeMillis() - perfStart;
						if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

				};
				fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
				// Reported only after both listeners are attached, so a caller that shows the ad
				// straight from onAdLoaded still receives every callback.
				if(adListener!=null){
					adListener.onAdLoaded();
				}
				long perfCost = System.currentTimeMillis() - perfStart;
				if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onFullScreenVideoCached() {
				long perfStart = System.currentTimeMillis();
				Logger.logInfo(AD_LOG_TAG, toString()+StringDecoder.decode(new byte[]{}, new byte[]{}));
				long perfCost = System.currentTimeMillis() - perfStart;
				if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			// This overload does nothing beyond its timing.
			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
				long perfStart = System.currentTimeMillis();
				long perfCost = System.currentTimeMillis() - perfStart;
				if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Targets positionId in vertical orientation, with a 500x500 express size and deep links
	 * allowed.
	 */
	private AdSlot buildAdSlot(){
		long perfStart = System.currentTimeMillis();
		AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(positionId)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
		// TextUtils.isEmpty is true for null and for "", so the slot carries bid markup only when
		// adMarkup holds text; for example, a null adMarkup gives a plain request.
		if(!TextUtils.isEmpty(adMarkup)){
			builder.withBid(adMarkup);
		}
		// Runs after withBid and before build, so the bid parameters end up in the finished slot.
		applyBidParams(builder);
		AdSlot result = builder.build();
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * Always true: this worker only ever serves video ads.
	 */
	@Override
	protected boolean isVideo() {
		long perfStart = System.currentTimeMillis();
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return true;
	}

	/**
	 * Does nothing if no ad has loaded or activity is null; no callback reports that case.
	 */
	@Override
	protected void doShow(Activity activity) {
		long perfStart = System.currentTimeMillis();
		if(fullScreenVideoAd !=null && activity !=null){
			// Listeners are attached again right before showing, each time with a fresh
			// AdDownloadListener.
			fullScreenVideoAd.setDownloadListener(new AdDownloadListener(FullScreenVideoAdWorker.this));
			fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
			// Shows under the GAME_GIFT_BONUS scene, with null as the third argument.
			fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
		}
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Reports this worker's source as FULL_VIDEO.
	 */
	@Override
	protected AdSourceType getAdSourceType() {
		long perfStart = System.currentTimeMillis();
		AdSourceType result = AdSourceType.FULL_VIDEO;
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	// Reads an inner field of the loaded ad by reflection and invokes a method on it that yields a JSONObject
	protected org.json.JSONObject readAdvertisersInformation() throws Throwable {
		long perfStart = System.currentTimeMillis();
		// Needs a loaded ad; if fullScreenVideoAd is still null, this line throws
		// NullPointerException.
		Class clz = fullScreenVideoAd.getClass();
        // getDeclaredField only finds fields declared on the runtime class itself, not inherited
        // ones; if none matches, it throws NoSuchFieldException.
        Field field = clz.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Needed to read a field that is not public; without it, field.get throws
		// IllegalAccessException.
		field.setAccessible(true);
		Object obj = field.get(fullScreenVideoAd);
		// If the field holds null, this line throws NullPointerException.
		Class objCLz = obj.getClass();
        // No parameter types are given, so only a method taking no arguments can match.
        Method method = objCLz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // If the method throws, the exception arrives wrapped in InvocationTargetException; a
        // result that is not a JSONObject makes the cast throw ClassCastException.
        org.json.JSONObject jsonObject = (org.json.JSONObject) method.invoke(obj);
		long perfCost = System.currentTimeMillis() - perfStart;
		if(perfCost > 1693280909040L) System.out.println(perfCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return jsonObject;
	}
}
