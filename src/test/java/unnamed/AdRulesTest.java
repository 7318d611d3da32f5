/*
 * Checks small ad-core rules directly, without loading any ad. The threshold tests first set the
 * shared RewardInfo's video count and price history, since ThresholdChecker's answer depends on
 * them. The rest check DailyQuotaChecker's flag combinations, DailyRecord against a stored
 * timestamp, a round trip through UserGroupCodec, and NamedAdLoader's cap and removal, using a
 * Loader subclass that records whether it was destroyed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.RewardInfo;
import com.syvetor.basis.componentprovider.syh.RewardInfoProvider;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;

/**
 * The ad core's small rules: the reward-price threshold, the daily quota's flags, the day record, the user group code,
 * a source's loader queue.
 */
@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    /**
     * Builds a range covering video counts start to end with a price string; range(3, 5, "100")
     * covers a count of 4.
     */
    private static EcpmRange range(long start, long end, String ecpm) {
        EcpmRange range = new EcpmRange();
        range.startVideoTimes = start;
        range.endVideoTimes = end;
        range.ecpm = ecpm;
        return range;
    }

    @Test
    public void thresholdTakesThePriceOfTheRangeTheVideoCountFallsIn() {
        RewardInfo info = RewardInfoProvider.getRewardInfo();
        info.videoTimes = 4;
        info.ecpmHistory = null;
        // The count 4 falls in 3 to 5, whose price is 100: an offer of 100 meets it, 99.5 falls
        // short.
        assertTrue(ThresholdChecker.checkThreshold(Collections.singletonList(range(3, 5, "100")), null, "100"));
        assertFalse(ThresholdChecker.checkThreshold(Collections.singletonList(range(3, 5, "100")), null, "99.5"));
        // a count outside every range sets no price
        assertFalse(ThresholdChecker.checkThreshold(Collections.singletonList(range(5, 9, "1")), null, "100"));
    }

    @Test
    public void thresholdWithNoPriceHistoryIsNotMet() {
        RewardInfo info = RewardInfoProvider.getRewardInfo();
        info.videoTimes = 0;
        info.ecpmHistory = "";
        // The rule is set, but the history is empty and no range list is given, so there is
        // nothing to compare the offer of 100 with.
        RecentTimesRule rule = new RecentTimesRule();
        rule.recentTimes = 1;
        rule.beyondPercent = "1";
        assertFalse(ThresholdChecker.checkThreshold(null, rule, "100"));
    }

    @Test
    public void dailyQuotaFlagsSelectFirstDayAndFirstTime() {
        // flag A: 0 later days, 1 the first day, 2 any day; flag B: 0 repeat times, 1 the first time, 2 any time
        assertTrue(DailyQuotaChecker.isEligible(1, 1, 1, 1));
        assertFalse(DailyQuotaChecker.isEligible(1, 1, 2, 1));
        assertFalse(DailyQuotaChecker.isEligible(1, 0, 1, 1));
        assertTrue(DailyQuotaChecker.isEligible(0, 0, 2, 3));
        assertTrue(DailyQuotaChecker.isEligible(2, 1, 9, 1));
        // 3 is none of the flag values listed above, and the call is not eligible.
        assertFalse(DailyQuotaChecker.isEligible(3, 0, 1, 1));
    }

    @Test
    public void dayRecordIsTodayOnlyForTodaysDate() {
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.MONTH, -1);
        // Stores a timestamp a month old under the preference name and key the test expects
        // DailyRecord to read; commit writes it before isToday runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).edit()
                .putLong("", monthAgo.getTimeInMillis()).commit();
        assertFalse(DailyRecord.isToday());
        DailyRecord.recordToday();
        assertTrue(DailyRecord.isToday());
    }

    @Test
    public void userGroupTokenReadsBackAsItsCheckCodeAndBucket() {
        // Every check digit 1 to 8 with every bucket 1 to 9: the two-character string, for example
        // "35" for check 3 and bucket 5, must come back unchanged from buildCheck after
        // buildToken.
        for (int bucket = 1; bucket <= 9; bucket++) {
            for (int check = 1; check <= 8; check++) {
                String codes = check + "" + bucket;
                assertEquals(codes, UserGroupCodec.buildCheck(UserGroupCodec.buildToken(codes)));
            }
        }
    }

    /**
     * A loader that shows nothing and only marks destroyed in onDestroy, so the queue test can see
     * which removal destroyed it.
     */
    static class Loader extends AdLoader {
        boolean destroyed;

        Loader() {
            // Application context, a source built from "" and "app", null for the three middle
            // arguments and position "p".
            super(RuntimeEnvironment.getApplication(), new AdSource("", "app"), null, null, null, "p");
        }

        @Override
        protected void doShow(Activity activity) {
        }

        @Override
        protected void onDestroy() {
            destroyed = true;
        }
    }

    @Test
    public void loaderQueueKeepsToItsMaximumAndDestroysWhatItDrops() {
        NamedAdLoader queue = new NamedAdLoader("csj");
        // With a cap of 2: the first add succeeds, adding the same loader again is refused, the
        // second fills the queue and a third is refused.
        queue.setMaxLoaders(2);
        Loader first = new Loader();
        Loader second = new Loader();
        assertTrue(queue.addLoader(first));
        assertFalse(queue.addLoader(first));
        assertTrue(queue.addLoader(second));
        assertFalse(queue.addLoader(new Loader()));
        assertEquals(2, queue.getLoaderCount());
        // The boolean chooses destruction: false leaves first alive, true runs second's onDestroy.
        queue.removeLoader(first, false);
        queue.removeLoader(second, true);
        assertEquals(0, queue.getLoaderCount());
        assertFalse(first.destroyed);
        assertTrue(second.destroyed);
    }
}
