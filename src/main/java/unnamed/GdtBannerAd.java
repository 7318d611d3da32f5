/*
 * Adapts the GDT unified banner view to the ad-core worker lifecycle. loadAd builds a
 * UnifiedBannerView whose listener records ECPM and request id when an ad arrives, and forwards
 * load, exposure, click and close events to the shared adListener. The loaded view is then used by
 * reportBidWin or onBidResult to send a win or loss notice, and by doShow to attach itself to the
 * banner container from params. The bannerView field links all of these steps and stays null until
 * loadAd gets past the activity check. For that reason reportBidWin, onBidResult, doShow and
 * destroy each check it before use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import org.json.JSONObject;

/**
 *  这是使用2.0版本的banner代码。
 */
public class GdtBannerAd extends GdtRewardBiddingLoader {
	/**
	 * Assigned in loadAd just before loadAD is called, and only once an activity has been
	 * resolved; stays null otherwise.
	 */
	private UnifiedBannerView bannerView;
	// Set once the first load failure has been reported
	private boolean loadFailed;

	/**
	 * Returns the JSON found by extractExtraInfo. Nothing here catches its exceptions, so a broken
	 * reflection chain reaches the caller as a Throwable.
	 */
	@Override
	protected Object getAdvertisersInformation() throws Throwable{
		long time = System.currentTimeMillis();
		Object info = this.extractExtraInfo();
		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return info;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return info;
	}

	public GdtBannerAd(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String sceneAdId) {
		super(context, source, positionConfigItem, listener, adWorkerParams, sceneAdId);
	}

	/**
	 * Returns true on every path; the price itself is read from the view in onADReceive.
	 */
	@Override
	public boolean isSupportCalculateECPM() {
		long time = System.currentTimeMillis();
		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return true;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return true;
	}

	@Override
    protected void loadAd() {
		long time = System.currentTimeMillis();
        // No banner view can be built without a host activity. So the attempt is logged, loadNext
        // hands off to the next source, and a load failure is recorded. A toast is shown only when
        // AdConfig enables toasts.
        if(resolveActivity() == null) {
            String reason = StringDecoder.decode(new byte[]{}, new byte[]{});
            Logger.logInfo(this.AD_LOG_TAG,  reason);
            this.loadNext();
            loadFailStat(reason);
            if(com.telmeno.core.adcore.core.AdConfig.getInstance().isToastEnabled()){
                Toast.makeText(this.context, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.sceneAdId + " " + reason, Toast.LENGTH_SHORT).show();
            }
			time = System.currentTimeMillis() - time;
			if(time <= 1693280909132L) {
				return;
			}

			System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
        }

		// Each callback forwards to adListener only when it is non-null, so a worker without a
		// listener still loads and shows.
		UnifiedBannerADListener adListener = new UnifiedBannerADListener() {
				@Override
				public void onNoAD(AdError error) {
					long time = System.currentTimeMillis();
					Logger.logInfo(GdtBannerAd.this.AD_LOG_TAG,  StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorCode());
					// loadFailed makes repeated onNoAD calls on this instance send the stat, start
					// loadNext and record the error code and message only once. This keeps the
					// next source from being started twice.
					if(!GdtBannerAd.this.loadFailed) {
						GdtBannerAd.this.sendStatRequest("", 0, 3);
						GdtBannerAd.this.loadNext();
						loadFailStat((error.getErrorCode()) + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getErrorMsg());
						GdtBannerAd.this.loadFailed = true;
					}

					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onADReceive() {
					long time = System.currentTimeMillis();
					// bannerView is assigned before loadAD runs, so it is set by the time this
					// callback fires. Price and request id are stored before onAdLoaded is
					// forwarded.
					GdtBannerAd.this.applyEcpmPrice(bannerView.getECPM(), bannerView.getECPMLevel());
					GdtBannerAd.this.applyRequestId(bannerView.getExtraInfo());
					if(GdtBannerAd.this.adListener != null) {
						GdtBannerAd.this.adListener.onAdLoaded();
					}

					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onADExposure() {
					long time = System.currentTimeMillis();
					if(GdtBannerAd.this.adListener != null) {
						GdtBannerAd.this.adListener.onAdShowed();
					}

					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onADClosed() {
					long time = System.currentTimeMillis();
					if(GdtBannerAd.this.adListener != null) {
						GdtBannerAd.this.adListener.onAdClosed();
					}

					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				@Override
				public void onADClicked() {
					long time = System.currentTimeMillis();
					if(GdtBannerAd.this.adListener != null) {
						GdtBannerAd.this.adListener.onAdClicked();
					}

					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}

				// Not forwarded: adListener gets no call when the user leaves the app.
				@Override
				public void onADLeftApplication() {
					long time = System.currentTimeMillis();
					time = System.currentTimeMillis() - time;
					if(time <= 1693280909132L) {
						return;
					}

					System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			};
		Activity activity = resolveActivity();
		// A non-empty bidToken selects the five-argument constructor, with null in the fourth
		// slot; otherwise the plain three-argument constructor is used.
		if(TextUtils.isEmpty(this.bidToken)) {
			this.bannerView = new UnifiedBannerView(activity, this.positionId, adListener);
		}
		else {
			this.bannerView = new UnifiedBannerView(activity, this.positionId, adListener, null, this.bidToken);
		}

		// A refresh interval of 0 turns off automatic rotation, so the creative whose price was
		// recorded stays the one shown.
		this.bannerView.setRefresh(0);
        this.bannerView.loadAD();
		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Sends the stored bidPrice as the winning price; does nothing if loadAd never created a view.
     */
    @Override
	protected void reportBidWin() {
		long time = System.currentTimeMillis();
		if(this.bannerView != null) {
			this.bannerView.sendWinNotification(this.bidPrice);
		}

		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	protected void doShow(Activity activity) {
		long time = System.currentTimeMillis();
		// The getParent() == null check keeps a repeated doShow from adding the view a second
		// time. Android's addView throws when the child already has a parent. A missing params or
		// container skips the show silently.
		if(this.bannerView != null && this.params != null && this.params.getBannerContainer() != null && this.bannerView.getParent() == null) {
			this.params.getBannerContainer().addView(this.bannerView);
			// Hands the container, the view and this::destroy to AdViewReleaser, so cleanup is
			// tied to the view's place in the container and not left to the caller.
			com.telmeno.core.adcore.ad.controller.AdViewReleaser.releaseOnDetach(this.params.getBannerContainer(), this.bannerView, this::destroy);
		}

		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	protected void onBidResult( String adnId,  int price) {
		long time = System.currentTimeMillis();
		if(this.bannerView != null) {
			Logger.logDebug(this.AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSource().getSourceType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + adnId + StringDecoder.decode(new byte[]{}, new byte[]{}) + price);
			// Reports a loss with the competitor's price and adnId; the second argument is always
			// 1.
			this.bannerView.sendLossNotification(price, 1, adnId);
		}

		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	@Override
	public void destroy() {
		long time = System.currentTimeMillis();
		// The base class is torn down first; the SDK view is destroyed after, and only if it was
		// created.
		super.destroy();
		Logger.logInfo(null,  StringDecoder.decode(new byte[]{}, new byte[]{}));
		if(this.bannerView != null) {
			this.bannerView.destroy();
		}

		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	// Walks the SDK's internal object chain by reflection down to the ad's JSON data
	protected JSONObject extractExtraInfo() throws Throwable {
		// Each step reads one named field through ReflectUtil. Some steps search the superclass or
		// the grandparent class, because a field must be looked up on the class that declares it,
		// not on the runtime subclass. There are no null checks: a null link fails at the next
		// getClass() call, and a non-JSON value at the end fails the cast. This method needs
		// bannerView to be set, so it only works after a successful loadAd.
		long time = System.currentTimeMillis();
		Object outer = ReflectUtil.getFieldValue(this.bannerView, this.bannerView.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Looks two levels up from outer's runtime class.
		Object middle = ReflectUtil.getFieldValue(outer, outer.getClass().getSuperclass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		middle = ReflectUtil.getFieldValue(middle, middle.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		Object inner = ReflectUtil.getFieldValue(middle, middle.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		inner = ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		inner = ReflectUtil.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		inner = ReflectUtil.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		inner = ReflectUtil.getFieldValue(inner, inner.getClass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		inner = ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		// The last field is read from the superclass and cast to JSONObject, which becomes the
		// value that getAdvertisersInformation returns.
		JSONObject result = (JSONObject) ReflectUtil.getFieldValue(inner, inner.getClass().getSuperclass(), StringDecoder.decode(new byte[]{}, new byte[]{}));
		time = System.currentTimeMillis() - time;
		if(time <= 1693280909132L) {
			return result;
		}

		System.out.println(time + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}
}
