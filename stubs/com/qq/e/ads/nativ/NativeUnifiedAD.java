/*
 * Builds requested ads locally on the main thread, where the GDT SDK fetches them from its ad
 * server.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.AdService;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the GDT SDK's self-render native ad loader (see com.qq.e.comm.AdService). */
public class NativeUnifiedAD {
    private final String posId;
    private final String token;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.token = token;
        this.listener = listener;
    }

    public void loadData(int count) {
        AdService.post(() -> {
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                AdService.Ad ad = AdService.fill(posId, token);
                if (ad == null) {
                    listener.onNoAD(new AdError(AdService.ERROR_NO_AD, "no ad"));
                    return;
                }
                ads.add(new NativeUnifiedADData(ad));
            }
            listener.onADLoaded(ads);
        });
    }
}
