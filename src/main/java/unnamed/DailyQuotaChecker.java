/*
 * Decides whether the current user qualifies under a rule chosen by the last character of their
 * user ID, using a per-day counter kept in an ActivityHelper store. tryConsumeDailyQuota reads a
 * start date, a JSON rule list and the stored day and count, picks the first rule whose suffix
 * matches, optionally advances the counter, then hands the rule's two flags and the counter to
 * isEligible. A missing stored value, empty user ID, unmatched suffix, failed date computation or
 * exception caught in its try block yields false. With forward set, the day and count are written
 * and committed before the check.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.basis.utils.ActivityHelper;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.basis.utils.date.DateFormatter;
import com.syvetor.basis.net.NetConfig;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

/**
 * Has only static members; the counter state lives in the shared ActivityHelper store, not in
 * instances.
 */
public class DailyQuotaChecker {
    public static final String storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 按用户ID尾号匹配规则，判断当前是否符合条件
     * @param forward 为 true 时先更新并保存当前天数和当天次数
     * @return 是否符合条件
     */
    public static boolean tryConsumeDailyQuota(boolean forward) {
        // All four values are read before any check; the -1 and "" defaults mark a value that was
        // never stored.
        ActivityHelper store = ActivityHelper.getInstance(AppContext.getContext());
        int currentDay = store.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), -1);
        int currentTimes = store.getInt(StringDecoder.decode(new byte[]{},
                new byte[]{}), -1);
        String fristTime = store.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        String rules = store.getString(StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        LogUtils.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + currentDay + StringDecoder.decode(new byte[]{},
                new byte[]{}) + currentTimes + StringDecoder.decode(new byte[]{},
                new byte[]{}) + fristTime);
        LogUtils.info(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}) + rules);
        // If any of the four values was never saved, the counter has not been set up, so the check
        // fails without writing to the store.
        if (TextUtils.isEmpty(fristTime) || currentDay == -1 || currentTimes == -1 || TextUtils.isEmpty(rules)) {
            LogUtils.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return false;
        }
        try {
            // Malformed JSON throws and lands in the catch below, which also leads to false.
            List<QuotaRule> quotaRules = JSON.parseArray(rules, QuotaRule.class);
            if (quotaRules == null) {
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                return false;
            }
            String userId = NetConfig.getUserId(AppContext.getContext());
            if (TextUtils.isEmpty(userId)) {
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                return false;
            }
            // Only the final character is compared, so for an ID ending in 7 the rule with suffix
            // "7" applies; a suffix longer than one character can never match.
            String userIdLastNumber = userId.substring(userId.length() - 1);

            Integer flagA = null;
            Integer flagB = null;
            // The first matching rule wins; later rules with the same suffix are ignored.
            for (QuotaRule rule : quotaRules) {
                if (userIdLastNumber.equals(rule.suffix)) {
                    flagA = rule.typeA;
                    flagB = rule.typeB;
                    LogUtils.info(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + rule.suffix
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + flagA
                                    + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + flagB);
                    break;
                }
            }
            // Both are still null when no rule's suffix matched the last character.
            if (flagA == null || flagB == null) {
                return false;
            }
            String currentTime = DateFormatter.formatDate(new Date());
            // The returned value plus one serves below as a 1-based day index, so a result of 0
            // maps to day 1; -1 is handled as a failure.
            int week = DateFormatter.daysBetween(currentTime, fristTime);
            LogUtils.info(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentTime + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + fristTime
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + week);
            if (week == -1) {
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}));
                return false;
            }
            // Without forward, the stored day and count are judged as they are, even if the date
            // has moved on since they were saved.
            if (forward) {
                // Same day index as stored: bump the count, e.g. stored day 3 with count 2 becomes
                // count 3. A different day index resets the count to 1.
                if (currentDay == week + 1) {
                    currentTimes++;
                } else {
                    // The assignment inside the call also updates the local currentDay, so the log
                    // line and isEligible below see the new day.
                    store.putInt(StringDecoder.decode(new byte[]{},
                            new byte[]{}), currentDay = week + 1);
                    currentTimes = 1;
                }
                store.putInt(StringDecoder.decode(new byte[]{},
                        new byte[]{}), currentTimes);
                // Without commit, the new day and count would be used only for this call and would
                // not be read back by the next one.
                store.commit();
                LogUtils.info(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{},
                                new byte[]{}) + currentTimes + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + currentDay);
            }
            // flagA and flagB are unboxed here; the null check above keeps this from throwing.
            boolean isEligible = isEligible(flagA, flagB, currentDay, currentTimes);
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + isEligible);
            return isEligible;
        } catch (Exception e) {
            // The error is only printed; control then falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据规则的两个标志、当前天数和当天次数判断是否符合条件
     *
     * @param flagA
     * @param flagB
     * @param currentDay
     * @param AccumulatedDay
     * @return
     */
    public static boolean isEligible(int flagA, int flagB, int currentDay, int AccumulatedDay) {
        // flagA picks the day condition (0: a day after the first, 1: first day only, 2: any day)
        // and flagB picks the count condition (0: more than one, 1: exactly one, 2: any count);
        // both must hold. E.g. flags 1 and 0 with day 1 and count 3 give true, with count 1 false.
        // The fourth argument is the per-day count from tryConsumeDailyQuota.
        if (flagA == 0 && flagB == 0) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay > 1 && AccumulatedDay > 1;
        } else if (flagA == 0 && flagB == 1) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay > 1 && AccumulatedDay == 1;
        } else if (flagA == 0 && flagB == 2) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay > 1;
        } else if (flagA == 1 && flagB == 0) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay == 1 && AccumulatedDay > 1;
        } else if (flagA == 1 && flagB == 1) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                    new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay == 1 && AccumulatedDay == 1;
        } else if (flagA == 1 && flagB == 2) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return currentDay == 1;
        } else if (flagA == 2 && flagB == 0) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return AccumulatedDay > 1;
        } else if (flagA == 2 && flagB == 1) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            return AccumulatedDay == 1;
        } else if (flagA == 2 && flagB == 2) {
            LogUtils.debug(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}));
            // Both flags at 2 impose no condition, so any day and count qualify.
            return true;
        } else {
            // Reached when either flag lies outside 0 to 2.
            return false;
        }
    }
}
