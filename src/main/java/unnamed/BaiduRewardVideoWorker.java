/*
 * Adapts the Baidu SDK reward video ad to the ad loader framework of BaseEcpmAdLoader. loadAd
 * creates and configures one RewardVideoAd, attaches a listener that turns SDK callbacks into
 * IAdListener events, and starts loading. On failure the listener records the error and hands over
 * to the next loader through loadNext. doShow plays the ad and so depends on loadAd having set
 * rewardVideoAd first. Bidding outcomes go back to the SDK: onAdShow reports a win at the ad's own
 * ECPM level, and biddingECPMLoss reports a loss together with data about the winning loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;

public class BaiduRewardVideoWorker extends BaseEcpmAdLoader {
	/**
	 * Set only in loadAd and then read by the listener, doShow, fetchAdInfo and biddingECPMLoss;
	 * it stays null until loadAd runs, which is why onAdShow and biddingECPMLoss check it.
	 */
	private RewardVideoAd rewardVideoAd;
	
	/**
	 * Keeps no state of its own; all parameters go to the base loader, which supplies the context,
	 * positionId, adListener and the helper methods used below.
	 */
	public BaiduRewardVideoWorker(Context ctx, AdSource adsource, PositionConfigBean.PositionConfigItem position, IAdListener adListener, AdWorkerParams adWorkerParams, String sdkParams) {
		super(ctx, adsource, position, adListener, adWorkerParams, sdkParams);
		
	}

	/**
	 * Keeps the base class's answer unchanged; only the timing wrapper is added here.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		long current = System.currentTimeMillis();
		boolean supportCalculateECPM = super.isSupportCalculateECPM();
		// Timing check with an unreachable threshold; prints the elapsed time only if it is exceeded
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return supportCalculateECPM;
	}

	@Override
	protected void loadAd() {
		long current = System.currentTimeMillis();
		// A new RewardVideoAd is built on each call, replacing any earlier one, and bound to this
		// loader's positionId and the anonymous listener below.
		rewardVideoAd = new RewardVideoAd(context,
						positionId,
				     new RewardVideoAd.RewardVideoAdListener() {
						 /*
							视频缓存成功
						 */
						 @Override
						 public void onVideoDownloadSuccess() {
							 // This, not the SDK's onAdLoaded, is where the framework is told the
							 // ad is loaded, so a loaded event always means the video is already
							 // cached.
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 // Only bid-type positions take their price from the SDK: the ECPM
							 // level string is converted by parseEcpmRatio and stored as this
							 // source's price before listeners hear of the load, so whoever reacts
							 // to onAdLoaded can already read it.
							 if (isBidType()) {
								 double realPrice = parseEcpmRatio(rewardVideoAd.getECPMLevel());
								 setCurADSourceEcpmPrice(realPrice);
							 }
							 
							 if (adListener != null) {
								 adListener.onAdLoaded();
							 }

							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 当视频播放完毕后回调。
						  */
						 @Override
						 public void playCompletion() {
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 if (adListener != null) {
								 adListener.onVideoFinish();
							 }
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 视频缓存失败。
						  */
						 @Override
						 public void onVideoDownloadFailed() {
							 // A failed cache counts as a load failure: the error is recorded, and
							 // loadNext passes the request on so the chain of loaders keeps going.
							 long current = System.currentTimeMillis();
							 Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 loadFailStat(StringDecoder.decode(new byte[]{}, new byte[]{}));
							 loadNext();
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 广告加载成功
						  */
						 @Override
						 public void onAdLoaded() {
							 // Only logs; reporting to adListener waits for
							 // onVideoDownloadSuccess.
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
						 /**
						  * 广告点击
						  */
						 @Override
						 public void onAdClick() {
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 if (adListener != null) {
								 adListener.onAdClicked();
							 }
	
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 @Override
						 public void onAdShow() {
							 // The listener is told first, and then the SDK is told the ad won at
							 // its own current ECPM level, so a win is reported only once the ad
							 // is actually shown.
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 if (adListener != null) {
								 adListener.onAdShowed();
							 }
							 
							 if (rewardVideoAd != null) {
								 Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoAd.getECPMLevel());
								 rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
							 }
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 广告被关闭
						  */
						 @Override
						 public void onAdClose(float v) {
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 if (adListener != null) {
								 adListener.onAdClosed();
							 }
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
						 /**
						  * 广告错误回调
						  */
						 @Override
						 public void onAdFailed(String s) {
							 // Same path as a failed cache, except that the SDK's error text s is
							 // both logged and passed to loadFailStat.
							 long current = System.currentTimeMillis();
							 Logger.logError(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
							 loadFailStat(s);
							 loadNext();
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 广告被跳过
						  */
						 @Override
						 public void onAdSkip(float v) {
							 // A skip is forwarded as onSkippedVideo and does not raise onAdClosed
							 // here; a close is forwarded only from onAdClose.
							 long current = System.currentTimeMillis();
							 Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
							 if (adListener != null) {
								 adListener.onSkippedVideo();
							 }
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }
	
						 /**
						  * 激励视频奖励验证状态回调。
						  */
						 @Override
						 public void onRewardVerify(boolean b) {
							 long current = System.currentTimeMillis();
							 long currentCost2 = System.currentTimeMillis() - current;
							 if (currentCost2 > 1693280909253L) {
								 System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							 }
						 }

						 
				     },
				false);
		// All settings must be applied before load(), since the request is sent with them; the app
		// sid comes from the global AdConfig singleton.
		rewardVideoAd.setAppSid(  AdConfig.getInstance().getBaiduAppSid());
		rewardVideoAd.setDownloadAppConfirmPolicy(3);
		// The user id and extra data come from base-class helpers, so the reward callback carries
		// the framework's own user and extra fields.
		rewardVideoAd.setUserId(makeRewardCallbackUserid());
		rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
		// The request parameters come from the base class's builder, built fresh for each load.
		rewardVideoAd.setRequestParameters(createRequestBuilder().build());
		rewardVideoAd.load();
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected void doShow(Activity activity) {
		long current = System.currentTimeMillis();
		rewardVideoAd.show();
	
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	protected AdSourceType getAdSourceType() {
		long current = System.currentTimeMillis();
		// The framework's source type reported for this loader is FULL_VIDEO.
		AdSourceType adSourceType = AdSourceType.FULL_VIDEO;
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return adSourceType;
	}

	@Override
	protected Object fetchAdInfo() throws Throwable {
		long current = System.currentTimeMillis();
		// Reads a private field of the SDK ad object by reflection, then a field of that result,
		// and returns the inner object. Any reflection failure, such as a field name not matching,
		// is thrown out of this method to the caller, as its throws Throwable clause allows.
		Object obj = ReflectUtils.reflect(rewardVideoAd)
		.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
		.get();
		Object mInntelObj = ReflectUtils.reflect(obj)
				.field(StringDecoder.decode(new byte[]{}, new byte[]{}))
				.get();
		
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		
		return mInntelObj;
	}

	@Override
	protected void biddingECPMLoss(AdLoader winAdLoader) {
		long current = System.currentTimeMillis();
		// The base class handles its side of the loss first; the SDK is told only if an ad object
		// was ever created.
		super.biddingECPMLoss(winAdLoader);
		
		if (rewardVideoAd != null) {
			// The loss is reported using this loader's ECPM status from the base class, not the
			// SDK's getECPMLevel used when reporting a win.
			String ecpmLevelStr = getEcpmStatus();
			 // The map describes the winning loader, built by the base helper from winAdLoader; it
			 // is logged and then passed unchanged to biddingFail.
			 HashMap bidFailParamMap = buildSourceTypeMap(winAdLoader);
			Logger.logDebug(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmLevelStr
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + bidFailParamMap.toString());
			rewardVideoAd.biddingFail(ecpmLevelStr, bidFailParamMap);
		}
		
		long currentCost2 = System.currentTimeMillis() - current;
		if (currentCost2 > 1693280909254L) {
			System.out.println(currentCost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}
}
