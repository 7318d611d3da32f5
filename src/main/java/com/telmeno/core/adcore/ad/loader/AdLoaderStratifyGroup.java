/*
 * Runs one layer's loaders on the main thread and picks one ad. Bidding loaders start together;
 * the others form a waterfall tried one at a time. Each loader reports back through onLoaderLoaded
 * or onLoaderFailed. Each report, and the group timeout, leads to check or finish; done stops any
 * later report from counting, and finish hands the result to the callback.
 */
package com.telmeno.core.adcore.ad.loader;

import com.telmeno.core.adcore.core.managers.BidRecordManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.MainThreadExecutor;

/**
 * One stratify group (layer) of a position's loaders. Its bidding loaders load at once; the others
 * load one after another from the highest configured price down, until one loads. When all are done,
 * or the group's time runs out, the loaded loader with the highest price wins; the winner and the
 * others hear the result (win and loss notices), and the group tells its callback.
 */
public class AdLoaderStratifyGroup {
    /** Hears the group's result. */
    public interface Callback {
        void onGroupLoaded(AdLoaderStratifyGroup group, AdLoader winner);

        void onGroupFailed(AdLoaderStratifyGroup group);
    }

    private final int index;
    private final long timeout;
    private final Callback callback;
    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoader> waterfall = new ArrayList<>();
    private final List<AdLoader> loaded = new ArrayList<>();
    /**
     * Stays -1 while load starts the bidding loaders, so check cannot finish the group before the
     * waterfall begins; a value of waterfall.size() means the waterfall is over.
     */
    private int waterfallIndex = -1;
    private boolean timedOut;
    private boolean done;
    private final Runnable timeoutTask = this::onTimeOut;

    public AdLoaderStratifyGroup(int index, long timeout, Callback callback) {
        this.index = index;
        this.timeout = timeout;
        this.callback = callback;
    }

    public void addLoader(AdLoader loader) {
        loader.setParentAdLoaderStratifyGroup(this);
        loaders.add(loader);
    }

    public int getIndex() {
        return index;
    }

    public List<AdLoader> getLoaders() {
        return loaders;
    }

    public boolean hasTimedOut() {
        return timedOut;
    }

    /** Starts the group's loaders; the callback hears the result. */
    public void load() {
        if (loaders.isEmpty()) {
            finish();
            return;
        }
        for (AdLoader loader : loaders) {
            if (!loader.isBiddingMode()) {
                waterfall.add(loader);
            }
        }
        // Highest configured price first, and List.sort is stable, so equal prices keep the order
        // they were added in; for example, prices 2.0, 8.0 and 5.0 load as 8.0, 5.0, 2.0.
        waterfall.sort(Comparator.comparingDouble(AdLoader::getEcpm).reversed());
        // A timeout of 0 or less sets no deadline, and the group then waits for every loader.
        if (timeout > 0) {
            MainThreadExecutor.postOnMainDelayed(timeoutTask, timeout);
        }
        for (AdLoader loader : loaders) {
            if (loader.isBiddingMode() && !done) {
                loader.load();
            }
        }
        loadNextInWaterfall();
        check();
    }

    private void loadNextInWaterfall() {
        if (!done && ++waterfallIndex < waterfall.size()) {
            waterfall.get(waterfallIndex).load();
        }
    }

    void onLoaderLoaded(AdLoader loader) {
        if (done) {
            return;
        }
        loaded.add(loader);
        if (waterfall.contains(loader)) {
            // A waterfall load ends the waterfall, so no cheaper loader is started, but bidding
            // loaders still running are waited for.
            waterfallIndex = waterfall.size();
        }
        check();
    }

    void onLoaderFailed(AdLoader loader) {
        if (done) {
            return;
        }
        // Only a failure of the current waterfall loader moves the waterfall on; a bidding
        // loader's failure just rechecks.
        if (waterfallIndex < waterfall.size() && waterfall.get(waterfallIndex) == loader) {
            loadNextInWaterfall();
        }
        check();
    }

    private void check() {
        // The group finishes only once the waterfall is over and every bidding loader has
        // finished, whether or not it loaded.
        if (done || waterfallIndex < waterfall.size()) {
            return;
        }
        for (AdLoader loader : loaders) {
            if (loader.isBiddingMode() && !loader.isFinished()) {
                return;
            }
        }
        finish();
    }

    private void onTimeOut() {
        if (done) {
            return;
        }
        timedOut = true;
        for (AdLoader loader : loaders) {
            // Flags loaders that are still running, so that AdLoader.onLoaded ignores any load
            // they report later.
            loader.markTimeOut();
        }
        finish();
    }

    private void finish() {
        done = true;
        MainThreadExecutor.removeFromMain(timeoutTask);
        AdLoader winner = null;
        for (AdLoader loader : loaded) {
            // Strict > keeps the first loaded loader on a tie: loaded prices 3.0, 5.0 and 5.0 give
            // the first 5.0.
            if (winner == null || loader.getEcpmByProperty() > winner.getEcpmByProperty()) {
                winner = loader;
            }
        }
        if (winner == null) {
            for (AdLoader loader : loaders) {
                // requestCount > 0 picks out loaders that were started; waterfall loaders never
                // reached hear nothing.
                if (loader.isBiddingMode() && loader.requestCount > 0) {
                    loader.biddingS2sHadLoadGetNoAD();
                }
            }
            callback.onGroupFailed(this);
            return;
        }
        BidRecordManager.getInstance().record(winner);
        // The winner is recorded before the notices go out; losers include loaders that loaded but
        // were outbid as well as those that failed.
        winner.biddingECPMWin(winner);
        for (AdLoader loader : loaders) {
            if (loader != winner && loader.requestCount > 0) {
                loader.biddingECPMLoss(winner);
            }
        }
        callback.onGroupLoaded(this, winner);
    }
}
