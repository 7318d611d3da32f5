/*
 * Decides whether an ad placement may be shown, based on frequency rules delivered as a JSON
 * array. saveRules parses the JSON into an in-memory map from placement ID to rule and writes the
 * raw JSON to an MMKV store on a background executor. The map keeps only rules for which
 * UserGroupCodec.containsUserGroup accepts at least one of the rule's groups. getRules rebuilds
 * the map from that store whenever it is still null, so rules survive a process restart. canShow
 * looks up the placement's rule and allows display only while the days since registration are
 * below the rule's day count and the shown count is within its limit; any missing rule, empty map
 * or failure yields false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.account.UserInfo;
import com.syvetor.basis.componentprovider.ComponentHub;
import com.syvetor.basis.utils.AppSettings;
import com.syvetor.basis.utils.DateUtils;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告展示频控管理类
 */
public class AdFrequencyGate {
    private static final String spareKey = StringDecoder.decode(new byte[] {},
            new byte[] {});

    /**
     * MMKV key under which the raw rules JSON is written by persistRules and read back by
     * getRules.
     */
    private static final String storeKey = StringDecoder.decode(new byte[] {},
            new byte[] {});
    private static final String logTag = StringDecoder.decode(new byte[] {},
            new byte[] {}) + AdFrequencyGate.class.getSimpleName();

    /**
     * Dedicated MMKV instance from MmkvHelper, shared by the persisting write and the lazy reload.
     */
    private final MMKV kvStore = MmkvHelper.getInstance().getMmkv(
            StringDecoder.decode(new byte[] {},
                    new byte[] {}));

    /**
     * Null means the rules have not been loaded yet, and getRules relies on that to trigger a load
     * from storage; a successful parse swaps in a new map instead of clearing the old one.
     */
    private Map<String, AdRule> rulesByPlacement = null;
    private AdFrequencyGate() {}

    /**
     * The instance is created when getInstance first touches this holder class, and JVM class
     * initialization runs that creation once.
     */
    private static final class InstanceHolder {
        private static final AdFrequencyGate instance = new AdFrequencyGate();
    }

    public static AdFrequencyGate getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 保存规则JSON字符串
     * @param rulesJson JSON字符串
     */
    public void saveRules(String rulesJson) {
        // Null or empty input is ignored, so a blank payload keeps the previous rules both in
        // memory and in storage.
        if (!TextUtils.isEmpty(rulesJson)) {
            // Parsing runs on the caller's thread so that canShow sees the new rules immediately;
            // only the storage write is deferred to CachedExecutor.
            parseRules(rulesJson);
            CachedExecutor.getInstance().execute(() -> {
                persistRules(rulesJson);
            });
        }
    }

    private void persistRules(String rulesJson) {
        try {
            // A failed write is swallowed; the new rules still apply in memory, but after a
            // restart getRules reloads whatever was stored before.
            kvStore.encode(storeKey, rulesJson);
        } catch (Exception ignored) {
        }
    }

    /**
     * 解析规则
     * @param rulesJson JSON字符串
     */
    private void parseRules(String rulesJson) {
        if (rulesJson != null) {
            try {
                // Expects a JSON array of rule objects; if parsing throws, the exception is
                // swallowed below and the previous map stays in place.
                List<AdRule> ruleList = JSON.parseArray(rulesJson, AdRule.class);
                if (ruleList != null) {
                    // A fresh map per payload, so placements from an earlier payload do not carry
                    // over into a new one.
                    rulesByPlacement = new HashMap<>();
                    for (AdRule rule : ruleList) {
                        String[] userGroups = rule.splitUserGroups();
                        // 检查用户是否属于这些测试组
                        for (String groupCode : userGroups) {
                            // When several matching rules name the same placement, the one later
                            // in the array wins, because put overwrites the earlier entry.
                            if (UserGroupCodec.containsUserGroup(groupCode)) {
                                // 找到匹配的测试组，使用该规则
                                rulesByPlacement.put(rule.adPlacement, rule);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 获取规则映射表
     */
    private Map<String, AdRule> getRules() {
        // If the stored value yields no list or fails to parse, the map stays null, canShow
        // returns false, and the load is retried on the next call.
        if (rulesByPlacement == null) {
            parseRules(kvStore.decodeString(storeKey, ""));
        }
        return rulesByPlacement;
    }

    /**
     * 根据广告位ID判断当前广告位是否允许展示
     * 
     * @param adPlacement 广告位ID
     * @return true表示允许展示，false表示不允许展示
     */
    public boolean canShow(String adPlacement) {
        LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));

        Map<String, AdRule> rulesMap = getRules();

        // 没有频控规则时不允许展示
        if (rulesMap == null) {
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        // 频控规则为空时不允许展示
        if (rulesMap.isEmpty()) {
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        // 检查广告位是否在频控规则中
        if (!rulesMap.containsKey(adPlacement)) {
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }

        // 获取该广告位的规则
        AdRule rule = rulesMap.get(adPlacement);
        if (rule == null) {
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
        LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
        
        // 解析dayAndTimes字符串
        String dayAndTimes = rule.dayAndTimes;
        try {
            // dayAndTimes holds a day count and a show limit joined by a separator, e.g. 7 and 3.
            // A null value, a missing second part or a non-numeric part throws here, and the catch
            // below denies display.
            String[] parts = dayAndTimes.split(StringDecoder.decode(new byte[] {}, new byte[] {}));
            int rulesDay = Integer.parseInt(parts[0]);
            int rulesTimes = Integer.parseInt(parts[1]);

            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + rulesDay);
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + rulesTimes);
            // 使用注册时间，没有用户信息时使用当前时间
            UserInfo userInfo = ComponentHub.INSTANCE.getProviders().getAccount().getUserInfo();
            // Without user info, the registration time falls back to the current time, so the day
            // difference is measured from now.
            long currentTimeMillis = System.currentTimeMillis();

            // 注册日期到今天的天数差
            long daysDiff = DateUtils.daysBetween(userInfo != null ? userInfo.registerTime : currentTimeMillis,
                    System.currentTimeMillis());
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + daysDiff
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
            // 天数差小于规则天数时才可能允许展示
            if (daysDiff < rulesDay) {
                // Inside the window: with rulesDay 7, a user registered 0 to 6 days ago continues
                // here, while 7 or more days goes to the denial after this block.
                LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + daysDiff);
                // 次数为-1表示不限制次数
                if (rulesTimes == -1) {
                    LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + rulesTimes);
                    LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return true;
                }

                // 已展示次数不超过规则次数时允许展示
                long todayShownCount = AppSettings.getShownCount();
                LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + todayShownCount
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
                // The check is inclusive: with rulesTimes 3, a count of 3 is still allowed and 4
                // is denied. getShownCount takes no placement argument, so the same count is
                // compared against every placement's limit.
                if (todayShownCount <= rulesTimes) {
                    LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + rulesTimes);
                    LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return true;
                }
                LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + daysDiff);
                LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
                LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                return false;
            }
            // Reached when daysDiff is at or above rulesDay, which denies display whatever the
            // show limit is.
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + daysDiff);
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        } catch (Exception e) {
            // Any exception from parsing dayAndTimes, the account lookup or the date and count
            // helpers denies display instead of reaching the caller.
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}) + e.toString());
            LogUtils.log(logTag, adPlacement + StringDecoder.decode(new byte[] {}, new byte[] {}));
            LogUtils.log(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
            return false;
        }
    }

    /**
     * 频控规则类
     */
    public static class AdRule {
        /**
         * 用户测试组
         * 多个组用分隔符隔开
         * 用户满足其中一个组即使用该规则
         */
        @JSONField(name = "userGroup")
        public String userGroup;

        /**
         * 广告位ID
         */
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * 广告展示频次字符串
         * 前一部分为天数，后一部分为展示次数上限
         * 次数等于-1时表示天数内不限制次数
         */
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;

        /**
         * 获取分隔后的用户测试组列表
         * @return 用户测试组数组
         */
        public String[] splitUserGroups() {

            // Returns null when userGroup is null; otherwise it splits the string with
            // String.split, treating the separator decoded at runtime as a regular expression.
            return userGroup != null ? userGroup.split(StringDecoder.decode(new byte[] {}, new byte[] {})) : null;
        }
    }
}
