/*
 * Wraps a Sigmob rewarded video ad as one ad loader inside a bidding framework, passing Sigmob
 * callbacks on to the framework's IAdListener. loadAd builds a listener that maps each playback,
 * reward and error event to listener calls and failure stats. It then builds a request from
 * positionId, a reward callback user id and extra data parsed from JSON, and starts loading, with
 * the bid token when bidding supplies one. doShow later plays the ad only once it reports ready,
 * and destroy releases it. loadAd must run before doShow, because both fields are set only there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.adcore.global.AdSourceType;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAdWorker extends SigmobBiddingAdLoader {

    /**
     * Replaced on each loadAd call, read by doShow, and released then set to null by destroy.
     */
    private WindRewardVideoAd rewardVideoAd;
    /**
     * Kept in a field so doShow can attach the same listener again right before showing.
     */
    private WindRewardVideoAdListener rewardVideoAdListener;

    /**
     * Hands every argument to the superclass; no Sigmob object exists until loadAd runs.
     */
    public RewardVideoAdWorker(Context ctx, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener adListener, AdWorkerParams params, String instanceId) {
        super(ctx, adSource, positionConfigItem, adListener, params, instanceId);
    }

    @Override
    protected AdSourceType getAdSourceType() {
        long startTime = System.currentTimeMillis();
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSourceType;
    }

    @Override
    protected void loadAd() {
        long startTime = System.currentTimeMillis();
        rewardVideoAdListener = new WindRewardVideoAdListener() {

            @Override
            public void onRewardAdLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadSuccess(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPreLoadFail(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayStart(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayEnd(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClicked(String placementId) {
                long startTime = System.currentTimeMillis();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdClosed(String placementId) {
                long startTime = System.currentTimeMillis();
                if (adListener != null) {
                    adListener.onRewardFinish();
                    adListener.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdRewarded(WindRewardInfo windRewardInfo, String placementId) {
                long startTime = System.currentTimeMillis();
                // A null info counts as not rewarded, so onStimulateSuccess fires only when the
                // SDK both delivers info and marks it as a reward.
                boolean rewarded = windRewardInfo != null && windRewardInfo.isReward();
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewarded);
                if (adListener != null && rewarded) {
                    adListener.onStimulateSuccess();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdLoadError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMessage = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                loadNext();
                loadFailStat(errorMessage);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onRewardAdPlayError(WindAdError windAdError, String placementId) {
                long startTime = System.currentTimeMillis();
                String errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
                if (windAdError != null) {
                    errorMessage = windAdError.getErrorCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + windAdError.toString();
                }
                Logger.logInfo(AD_LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                showFailStat(errorMessage);
                if (adListener != null) {
                    adListener.onAdShowFailed();
                }
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280909402L) {

                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        // Turns the JSON string from makeRewardCallbackExtraData into a string-keyed HashMap,
        // which is passed to the request as a raw Map.
        Map extraData = JSON.parseObject(makeRewardCallbackExtraData(), new TypeReference<HashMap<String, Object>>() {
        });
        // The request ties the ad to this loader's positionId and to the user id used for reward
        // callbacks.
        WindRewardAdRequest windRewardAdRequest = new WindRewardAdRequest(positionId, makeRewardCallbackUserid(), extraData);
        rewardVideoAd = new WindRewardVideoAd(windRewardAdRequest);
        // The listener is attached before loading, so the load success or error callbacks have a
        // receiver.
        rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
        // In bidding mode the ad is loaded with the bid token when one is present
        if (!isBiddingMode() || TextUtils.isEmpty(bidToken)) {
            // Reached when not in bidding mode, or when bidToken is null or empty, since
            // TextUtils.isEmpty treats both the same.
            rewardVideoAd.loadAd();
        } else {
            rewardVideoAd.loadAd(bidToken);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMWin(winAdLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        long startTime = System.currentTimeMillis();
        super.biddingECPMLoss(winAdLoader);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected boolean isVideo() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    protected void doShow(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            if (rewardVideoAd != null && rewardVideoAd.isReady()) {
                rewardVideoAd.setWindRewardVideoAdListener(rewardVideoAdListener);
                HashMap<String, String> options = new HashMap<>();
                rewardVideoAd.show(options);
            }
        } catch (Exception e) {
            showFailStat(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        super.destroy();
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909402L) {

            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
