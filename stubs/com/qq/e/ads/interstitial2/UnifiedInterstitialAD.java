package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdService;
import com.qq.e.comm.BiddingAd;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's half-screen and full-screen interstitial (see com.qq.e.comm.AdService): a load
 * fills it with an ad of the position; a show opens it, exposes it, plays its video to the end (full screen)
 * and closes it, as a viewer who watches it through would.
 */
public class UnifiedInterstitialAD extends BiddingAd {
    private final String posId;
    private final String token;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extra, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    public void loadAD() {
        AdService.post(() -> {
            ad = AdService.fill(posId, token);
            if (ad == null) {
                listener.onNoAD(new AdError(AdService.ERROR_NO_AD, "no ad"));
            } else {
                listener.onADReceive();
                listener.onRenderSuccess();
                listener.onVideoCached();
            }
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void show(Activity activity) {
        play(false);
    }

    public void showFullScreenAD(Activity activity) {
        play(true);
    }

    private void play(boolean video) {
        if (ad == null) {
            return;
        }
        AdService.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            if (video && mediaListener != null) {
                mediaListener.onVideoStart();
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }

    public void destroy() {
        ad = null;
    }
}
