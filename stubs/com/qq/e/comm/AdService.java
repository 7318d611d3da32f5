package com.qq.e.comm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ad service behind the GDT (Tencent Youlianghui) SDK, shared by the com.qq.e stand-ins:
 * a request for a position id is filled with an ad built from that request (its price taken from the
 * position id), a request with an empty position id gets no ad, and the callbacks run on the main thread
 * as the SDK runs them. The win and loss notices that the app sends are kept in {@link #NOTICES}.
 */
public final class AdService {
    public static final int ERROR_NO_AD = 5004;
    public static final List<String> NOTICES = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdService() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Fills a request: null when the position id is empty (no ad). */
    public static Ad fill(String posId, String token) {
        return posId == null || posId.isEmpty() ? null : new Ad(posId, token);
    }

    /** One filled ad: its price in cents (from the position id, or from the bid token when it carries one). */
    public static final class Ad {
        public final String posId;
        public final int ecpm;
        public final Map<String, Object> extra = new HashMap<>();

        Ad(String posId, String token) {
            this.posId = posId;
            this.ecpm = 100 + Math.floorMod((posId + (token == null ? "" : token)).hashCode(), 900);
            extra.put("request_id", UUID.randomUUID().toString());
        }

        public String ecpmLevel() {
            return String.valueOf(ecpm / 100.0);
        }

        public void win(int price) {
            NOTICES.add("win:" + posId + ":" + price);
        }

        public void loss(int price, int reason, String winner) {
            NOTICES.add("loss:" + posId + ":" + price + ":" + reason + ":" + winner);
        }
    }
}
