package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The last bid result of each position type (the winner's price and network, and how many results
 * there were), which a network may get with its next request.
 */
public final class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();
    private final Map<Integer, AdLoader> lastWinners = new HashMap<>();
    private final Map<Integer, Integer> counts = new HashMap<>();

    private BidRecordManager() {
    }

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /** Keeps a stratify group's winner. */
    public synchronized void record(AdLoader winner) {
        lastWinners.put(winner.getPositionType(), winner);
        counts.merge(winner.getPositionType(), 1, Integer::sum);
    }

    /** The last result for a position type, of bidding winners only when {@code bidding}; null when none. */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        AdLoader winner = lastWinners.get(positionType);
        if (winner == null || (bidding && !winner.isBiddingMode())) {
            return null;
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("winPrice", String.valueOf(Math.round(winner.getEcpmByProperty() * 100)));
        params.put("winSource", winner.getSource().getSourceType());
        params.put("winBidding", winner.isBiddingMode() ? "1" : "0");
        params.put("results", String.valueOf(counts.get(positionType)));
        return params;
    }
}
