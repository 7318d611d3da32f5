/*
 * Drives AdLoaderStratifyGroup with fake loaders whose networks answer at once, fail at once, or
 * never answer. The group's result arrives through a callback that records the winning loader or a
 * failure. Each fake appends its id to the shared started list when it begins loading and records
 * the win or loss notice it is sent. Tests then check the order loaders ran in, which one won,
 * what the losers heard, and how a timeout ends the group. JUnit builds a new instance per test,
 * so these fields start empty each time.
 */
package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The rules a stratify group loads by: waterfall order, bidding, the winner's and losers' notices, its time. */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderStratifyGroupTest {
    /**
     * Position ids in the order loadAd was entered, shared by every FakeLoader of this test
     * instance.
     */
    private final List<String> started = new ArrayList<>();
    private AdLoader winner;
    private boolean failed;

    /**
     * Holds what the group reports. winner stays null and failed stays false until the matching
     * method is called.
     */
    private final AdLoaderStratifyGroup.Callback callback = new AdLoaderStratifyGroup.Callback() {
        @Override
        public void onGroupLoaded(AdLoaderStratifyGroup group, AdLoader loader) {
            winner = loader;
        }

        @Override
        public void onGroupFailed(AdLoaderStratifyGroup group) {
            failed = true;
        }
    };

    /**
     * HANGS calls neither listener method, so that load stays open until the test answers it or
     * the group times out.
     */
    enum Outcome { LOADS, FAILS, HANGS }

    /** A loader whose network answers as told; it notes its start and the notices it sends. */
    class FakeLoader extends AdLoader {
        final Outcome outcome;
        String notice;

        FakeLoader(String adId, double ecpm, boolean bidding, Outcome outcome) {
            // Each fake gets its own config item from item(). The tests expect positionId and
            // getPositionId() to be the item's adId, e.g. "w30".
            super(RuntimeEnvironment.getApplication(), new AdSource("", "app"), item(adId, ecpm, bidding), null, null, "p");
            this.outcome = outcome;
        }

        @Override
        protected void loadAd() {
            started.add(positionId);
            if (outcome == Outcome.LOADS) {
                // Answers synchronously inside loadAd, so the group learns the result during
                // load() or the work it posts.
                adListener.onAdLoaded();
            } else if (outcome == Outcome.FAILS) {
                adListener.onAdFailed("no fill");
            }
        }

        @Override
        protected void doShow(Activity activity) {
        }

        @Override
        protected void sendWinNotice() {
            notice = "win";
        }

        @Override
        protected void sendLossNotice() {
            // When b50 wins at ecpm 50, the test expects winnerPrice to read 5000, which is the
            // ecpm times 100.
            notice = "loss to " + winnerAdLoader.getPositionId() + " at " + winnerPrice;
        }
    }

    static PositionConfigBean.PositionConfigItem item(String adId, double ecpm, boolean bidding) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setEcpm(ecpm);
        // Bidding loaders carry PROPERTY_BIDDING and waterfall loaders carry 0.
        item.setProperty(bidding ? AdLoader.PROPERTY_BIDDING : 0);
        return item;
    }

    private AdLoaderStratifyGroup group(long timeout, AdLoader... loaders) {
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(0, timeout, callback);
        for (AdLoader loader : loaders) {
            group.addLoader(loader);
        }
        return group;
    }

    @Test
    public void waterfallLoadsFromTheHighestPriceDownUntilOneLoads() {
        group(0, new FakeLoader("w10", 10, false, Outcome.LOADS), new FakeLoader("w30", 30, false, Outcome.FAILS),
                new FakeLoader("w20", 20, false, Outcome.LOADS)).load();
        shadowOf(Looper.getMainLooper()).idle();

        // The order of adding is ignored: prices run 30, 20, 10. w30 fails, w20 loads and the
        // waterfall stops there, so w10 never starts.
        assertEquals("[w30, w20]", started.toString());
        assertEquals("w20", winner.getPositionId());
    }

    @Test
    public void highestPriceOfBiddersAndWaterfallWinsAndTheOthersHearTheirLoss() {
        FakeLoader bidderLow = new FakeLoader("b15", 15, true, Outcome.LOADS);
        FakeLoader bidderHigh = new FakeLoader("b50", 50, true, Outcome.LOADS);
        FakeLoader waterfall = new FakeLoader("w20", 20, false, Outcome.LOADS);
        group(0, bidderLow, waterfall, bidderHigh).load();
        shadowOf(Looper.getMainLooper()).idle();

        // Bidders and the waterfall compete on one price scale. b50 at 50 beats w20 at 20 and b15
        // at 15, even though b50 was added last.
        assertSame(bidderHigh, winner);
        assertEquals("win", bidderHigh.notice);
        assertEquals("loss to b50 at 5000", bidderLow.notice);
        assertEquals("loss to b50 at 5000", waterfall.notice);
        // Only the winner can be shown. show(null) works because doShow ignores the Activity, and
        // the losing waterfall loader is never shown.
        assertTrue(bidderHigh.show(null));
        assertFalse(waterfall.isShow());
    }

    @Test
    public void timeOutEndsTheGroupWithWhatLoadedAndIgnoresLateLoads() {
        FakeLoader slow = new FakeLoader("b90", 90, true, Outcome.HANGS);
        FakeLoader quick = new FakeLoader("w20", 20, false, Outcome.LOADS);
        AdLoaderStratifyGroup group = group(1000, slow, quick);
        group.load();
        shadowOf(Looper.getMainLooper()).idle();
        // After idle() alone there is no winner yet, because b90, the higher price, has not
        // answered.
        assertNull(winner);

        // Once the 1000 ms timeout passes on the looper clock, the group takes quick, the only
        // loader that has loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(group.hasTimedOut());
        assertSame(quick, winner);
        // An answer from slow after the timeout does not mark it as loaded.
        slow.adListener.onAdLoaded();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(slow.isLoaded());
    }

    @Test
    public void groupWithoutALoadFails() {
        group(0, new FakeLoader("w30", 30, false, Outcome.FAILS), new FakeLoader("b40", 40, true, Outcome.FAILS)).load();
        shadowOf(Looper.getMainLooper()).idle();

        // Both the bidder and the waterfall loader fail, so onGroupFailed is reported and
        // onGroupLoaded never is.
        assertTrue(failed);
        assertNull(winner);
    }
}
