/*
 * Decides whether a new eCPM value clears a threshold built from the current RewardInfo.
 * checkThreshold first tries a range rule keyed on the reward count, then a rule based on the
 * average of recent eCPM history, and returns true as soon as either one passes. All amounts are
 * parsed as BigDecimal, and a value that cannot be parsed makes that rule fail silently instead of
 * throwing. Without RewardInfo the answer is always false.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.RewardInfo;
import com.syvetor.basis.componentprovider.syh.RewardInfoProvider;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class ThresholdChecker {

    private static final String TAG = com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{});

    public static boolean checkThreshold(List<EcpmRange> ecpmList, RecentTimesRule recentTimesRule, String newEcpmStr) {
        if (DebugUtils.isDebug()) {
            LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            if (ecpmList != null) {
                LogUtils.log(TAG, ecpmList.toString());
            }
            if (recentTimesRule != null) {
                LogUtils.log(TAG, recentTimesRule.toString());
            }
            LogUtils.log(TAG, newEcpmStr);
        }

        // 获取当前激励次数和观看记录
        RewardInfo rewardInfo = RewardInfoProvider.getRewardInfo();
        if (rewardInfo != null) {
            LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + rewardInfo.toString());

            if (ecpmList != null) {
                long currentRewardTimes = rewardInfo.videoTimes;
                // Only the first range containing videoTimes is used. Ranges may overlap, and any
                // later ones are ignored once a match is found.
                for (EcpmRange ecpmRange : ecpmList) {
                    if (ecpmRange.startVideoTimes <= currentRewardTimes && currentRewardTimes <= ecpmRange.endVideoTimes) {
                        if (DebugUtils.isDebug()) {
                            LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + ecpmRange.toString());
                        }
                        try {
                            // A comparison result of zero or more passes, so a new eCPM equal to
                            // the range floor counts as reaching it. A null or malformed string
                            // throws and is swallowed.
                            if (new BigDecimal(newEcpmStr).compareTo(new BigDecimal(ecpmRange.ecpm)) >= 0) {
                                if (DebugUtils.isDebug()) {
                                    LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                                }
                                return true;
                            }
                        } catch (Exception ignored) {

                        }
                        // Whether the comparison failed or threw, the loop stops here and control
                        // moves on to the recent-history rule rather than trying further ranges.
                        break;
                    }
                }
            }
            if (DebugUtils.isDebug()) {
                LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
            }
            // 检查最近N条记录
            if (recentTimesRule != null && rewardInfo.ecpmHistory != null) {
                // String.split treats the separator as a regular expression and drops trailing
                // empty strings. An empty history still gives one empty entry, which later fails
                // parsing.
                List<String> recentVideoTimes = Arrays.asList(rewardInfo.ecpmHistory.split(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{})));
                int recentTimes = recentTimesRule.recentTimes;
                if (DebugUtils.isDebug()) {
                    LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + recentVideoTimes.size());
                }

                // 如果激励个数大于等于N个
                if (recentVideoTimes.size() >= recentTimes) {
                    if(DebugUtils.isDebug()){
                        LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                    }
                    if (recentVideoTimes.size() > recentTimes) {
                        // Keeps the tail of the list: entries 10, 20, 30, 40 with recentTimes = 3
                        // leave 20, 30, 40.
                        recentVideoTimes = recentVideoTimes.subList(recentVideoTimes.size() - recentTimes, recentVideoTimes.size());
                    }
                    try {
                        BigDecimal ecpmSum = new BigDecimal(0);
                        for (String ecpm : recentVideoTimes) {
                            ecpmSum = ecpmSum.add(new BigDecimal(ecpm));
                        }
                        // 计算平均值
                        BigDecimal average = ecpmSum.divide(new BigDecimal(recentVideoTimes.size()), RoundingMode.HALF_UP);
                        // The threshold is the average times beyondPercent times a fixed factor
                        // parsed from b.a. A null or bad beyondPercent throws and ends in false.
                        BigDecimal threshold = average.multiply(new BigDecimal(recentTimesRule.beyondPercent)
                                .multiply(new BigDecimal(com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}))));
                        if (DebugUtils.isDebug()) {
                            LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}) + threshold.toString());
                        }
                        if (new BigDecimal(newEcpmStr).compareTo(threshold) >= 0) {
                            if (DebugUtils.isDebug()){
                                LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        if(DebugUtils.isDebug()) {
            LogUtils.log(TAG, com.syvetor.vipgift.b.a(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
