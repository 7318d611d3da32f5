package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.AdService;
import com.qq.e.comm.BiddingAd;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT SDK's reward video (see com.qq.e.comm.AdService): a load fills it with an ad of the
 * position; a show plays it through (shown, exposed, reward with the server-side check's user and data,
 * video complete, closed) as a viewer who watches it to the end would. A second show is an error.
 */
public class RewardVideoAD extends BiddingAd {
    private final String posId;
    private final String token;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;
    private boolean shown;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this(context, posId, listener, true, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this(context, posId, listener, volumeOn, null);
    }

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        AdService.post(() -> {
            ad = AdService.fill(posId, token);
            if (ad == null) {
                listener.onError(new AdError(AdService.ERROR_NO_AD, "no ad"));
            } else {
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        AdService.post(() -> {
            if (ad == null || shown) {
                listener.onError(new AdError(4014, "ad not loaded or shown already"));
                return;
            }
            shown = true;
            listener.onADShow();
            listener.onADExpose();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", ad.extra.get("request_id"));
            reward.put("userId", options == null ? null : options.userId);
            reward.put("customData", options == null ? null : options.customData);
            listener.onReward(reward);
            listener.onVideoComplete();
            listener.onADClose();
        });
    }
}
