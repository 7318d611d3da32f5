package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.AdService;
import com.qq.e.comm.BiddingAd;
import com.qq.e.comm.util.AdError;


/**
 * Stand-in for the GDT SDK's splash (see com.qq.e.comm.AdService): fetchAdOnly fills it with an ad of the
 * position; showAd puts a plain full card into the container, presents and exposes it, counts down its
 * five seconds in one-second ticks and dismisses it. A click on the card is the ad's click.
 */
public class SplashAD extends BiddingAd {
    private static final long SHOW_MILLIS = 5000;
    private final String posId;
    private final String token;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this(context, posId, listener, fetchDelay, null);
    }

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdService.post(() -> {
            ad = AdService.fill(posId, token);
            if (ad == null) {
                listener.onNoAD(new AdError(AdService.ERROR_NO_AD, "no ad"));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (ad == null) {
            listener.onNoAD(new AdError(4011, "no ad to show"));
            return;
        }
        TextView card = new TextView(container.getContext());
        card.setText("Ad " + ad.posId);
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setBackgroundColor(Color.DKGRAY);
        card.setOnClickListener(v -> listener.onADClicked());
        container.addView(card, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onADPresent();
        listener.onADExposure();
        for (long left = SHOW_MILLIS - 1000; left >= 0; left -= 1000) {
            long millisLeft = left;
            container.postDelayed(() -> listener.onADTick(millisLeft), SHOW_MILLIS - left);
        }
        container.postDelayed(() -> {
            container.removeView(card);
            listener.onADDismissed();
        }, SHOW_MILLIS);
    }
}
