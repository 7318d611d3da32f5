package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.AdService;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's banner view (see com.qq.e.comm.AdService): loadAD fills it with an ad of the
 * position, it reports its exposure (once) when it is attached to a window, and a click on it is the ad's click.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final String token;
    private final UnifiedBannerADListener listener;
    private AdService.Ad ad;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        this(activity, posId, listener, null, null);
    }

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener, Map<String, String> extra, String token) {
        super(activity);
        this.posId = posId;
        this.token = token;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked());
    }

    /**
     * Ignores the interval, while the real banner reloads itself every given number of seconds.
     */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        AdService.post(() -> {
            ad = AdService.fill(posId, token);
            if (ad == null) {
                listener.onNoAD(new AdError(AdService.ERROR_NO_AD, "no ad"));
            } else {
                listener.onADReceive();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && !exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public int getECPM() {
        return ad == null ? -1 : ad.ecpm;
    }

    public String getECPMLevel() {
        return ad == null ? null : ad.ecpmLevel();
    }

    public Map<String, Object> getExtraInfo() {
        return ad == null ? null : ad.extra;
    }

    public void sendWinNotification(int price) {
        if (ad != null) {
            ad.win(price);
        }
    }

    public void sendLossNotification(int price, int reason, String winner) {
        if (ad != null) {
            ad.loss(price, reason, winner);
        }
    }

    public void destroy() {
        ad = null;
    }
}
