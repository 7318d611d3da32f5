package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.AdService;
import com.qq.e.comm.pi.AdData;

import java.util.Map;

/**
 * Stand-in for the GDT SDK's express ad view (see com.qq.e.comm.AdService): render draws a plain card with
 * the ad's text at the asked width; it reports its exposure once attached, and a click on it is the ad's click.
 */
public class NativeExpressADView extends FrameLayout {
    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private AdService.Ad ad;
    private boolean exposed;

    NativeExpressADView(Context context, AdService.Ad ad, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.ad = ad;
        this.size = size;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public AdData getBoundData() {
        AdService.Ad data = ad;
        return data == null ? null : new AdData() {
            @Override
            public int getECPM() {
                return data.ecpm;
            }

            @Override
            public String getECPMLevel() {
                return data.ecpmLevel();
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return ad == null ? null : ad.extra;
    }

    public void render() {
        if (ad == null) {
            listener.onRenderFail(this);
            return;
        }
        TextView text = new TextView(getContext());
        text.setText("Ad " + ad.posId);
        text.setTextColor(Color.BLACK);
        text.setBackgroundColor(Color.LTGRAY);
        float density = getResources().getDisplayMetrics().density;
        // Only the width is used here: the height, whether fixed or AUTO_HEIGHT, is dropped and
        // the card wraps its text, unlike the real view, which honours a fixed height.
        int width = size.width > 0 ? (int) (size.width * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(text, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        listener.onRenderSuccess(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad != null && !exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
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
