package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.AdService;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT SDK's express (template) native ad loader (see com.qq.e.comm.AdService). */
public class NativeExpressAD {
    private final Context context;
    private final ADSize size;
    private final String posId;
    private final String token;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this(context, size, posId, listener, null);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener, String token) {
        this.context = context;
        this.size = size;
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    /**
     * Ignores the option, which the real loader uses to set how its video ads play.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        AdService.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                AdService.Ad ad = AdService.fill(posId, token);
                if (ad == null) {
                    listener.onNoAD(new AdError(AdService.ERROR_NO_AD, "no ad"));
                    return;
                }
                views.add(new NativeExpressADView(context, ad, size, listener));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}
