/*
 * Decides per ad request whether to return code 5 instead of 0, returning 5 with showPercent as
 * the chance when positionId is already in todaySet for the current day. updateConfig must be
 * called first with a non-empty whiteList, because until then enabled is false and both
 * checkShowAllowed and recordAdEvent return immediately. recordAdEvent adds or removes an adId in
 * todaySet depending on whether type and tag match the expected pair. resetDailyIfNeeded empties
 * that set when the day of the month changes, and both entry points share todaySet and lastDay.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 按天限制的广告守卫（DailyAdLimiter）
 *
 * 逻辑：
 * 1) 白名单为空或 null 时不干预，返回 0；
 * 2) 传入的广告位不在白名单中，返回 0；
 * 3) 当天已记录过的素材，按 showPercent 的概率返回 5；
 * 4) recordAdEvent 按类型与标签把素材加入或移出当天集合，跨天时清空。
 */
public class DailyAdLimiter implements AdGuard {
    /** 加入当天集合所需的类型 */
    private final int expectedType = 20001;
    /** 加入当天集合所需的标签 */
    private final String expectedTag = StringDecoder.decode(new byte[] {}, new byte[] {});
    /** 最后一次重置日（Calendar#DAY_OF_MONTH：日），用于跨天清空 */
    private int lastDay = -1;
    /** 当天已记录的素材标识 */
    private Set<String> todaySet = new HashSet<>();
    /** 命中百分比（0~100）。<=0 则从不返回 5 */
    private int showPercent = 0;
    /** 受管控的广告位白名单 */
    private List<String> whiteList;
    /** 开关：仅当白名单非空时启用守卫 */
    private boolean enabled = false;

    /**
     * 更新运行参数
     * @param showPercent 命中百分比（0~100）
     * @param whiteList 受管控的广告位列表；为空或 null 则不生效
     */
    public void updateConfig(int showPercent, List<String> whiteList) {
        // t marks the start for the elapsed-time check at the end of the method.
        final long t = System.currentTimeMillis();
        this.showPercent = showPercent;
        this.whiteList = whiteList;
        // enabled is derived only here, and an empty list gives false just as null does, so
        // passing an empty list switches the guard off entirely.
        this.enabled = (whiteList != null && whiteList.size() > 0);

        // whiteList.toString() gives the list in bracketed form, for example [a, b], while a null
        // list falls back to a decoded placeholder instead of throwing.
        String lst = whiteList != null ? whiteList.toString() : StringDecoder.decode(new byte[] {}, new byte[] {});
        // The new settings are handed to Dispatcher's store as one concatenated text holding the
        // percent, the list and the enabled state.
        Dispatcher.getInstance().store(StringDecoder.decode(new byte[] {}, new byte[] {}), new StringBuilder()
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(showPercent)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(lst)
                .append(StringDecoder.decode(new byte[] {}, new byte[] {}))
                .append(enabled ? StringDecoder.decode(new byte[] {}, new byte[] {}) : StringDecoder.decode(new byte[] {}, new byte[] {}))
                .append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());

        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public int checkShowAllowed(String positionId, String adId, String adContent, boolean isMRE, boolean isSelfRender) {
        final long t = System.currentTimeMillis();
        // 未启用
        if (!enabled) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // equals is called on the decoded string, so any other adId, including null, yields 0
        // without a NullPointerException.
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adId)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // Requests flagged isMRE or isSelfRender are always answered 0.
        if (isMRE || isSelfRender) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a missing adContent returns 0
        // before the whitelist lookup.
        if (TextUtils.isEmpty(adContent)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        // The whitelist is matched against adContent using List.contains, which compares each
        // element with equals.
        if (whiteList == null || !whiteList.contains(adContent)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }

        // Clearing stale entries before the lookup keeps the previous day's records from affecting
        // this answer.
        resetDailyIfNeeded();

        // The lookup key is keyOf(positionId), which is positionId itself.
        boolean existToday = todaySet.contains(keyOf(positionId));
        if (existToday) {
            // nextInt(100) yields 0..99, so r < showPercent hits with probability showPercent/100.
            // For example, showPercent 30 hits for r in 0..29, which is 30 of 100 values, while 0
            // or less never hits and 100 or more always does.
            int r = new Random().nextInt(100);
            if (r < showPercent) {
                // 命中概率：返回 5
                Dispatcher.getInstance().store(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
                long cost = System.currentTimeMillis() - t;
                if (cost > 1693280908740L) {
                    System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return 5;
            } else {
                // On a miss only a note is stored, and the method falls through to return 0.
                Dispatcher.getInstance().store(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + positionId);
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return 0;
    }

    @Override
    public void onAdEvent(String positionId, String adId, String adContent) {
        // onAdEvent leaves todaySet untouched; only recordAdEvent changes it.
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public void recordAdEvent(String positionId, String adId, String adContent, int type, String tag) {
        final long t = System.currentTimeMillis();
        if (!enabled) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Here the filter is on adContent equal to a decoded value, whereas checkShowAllowed
        // filters on adId; a null adContent simply returns.
        if (!StringDecoder.decode(new byte[] {}, new byte[] {}).equals(adContent)) {
            long cost = System.currentTimeMillis() - t;
            if (cost > 1693280908740L) {
                System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        resetDailyIfNeeded();
        // Both type 20001 and the decoded tag must match for an add, and anything else removes, so
        // a later non-matching event for the same adId undoes an earlier add.
        boolean typeMatched = (type == expectedType);
        boolean tagMatched = expectedTag.equals(tag);

        if (typeMatched && tagMatched) {
            // 类型与标签匹配：加入当天集合
            boolean added = todaySet.add(keyOf(adId));
            // Set.add returns false for a duplicate, so the store call happens only the first time
            // an adId is added on a given day.
            if (added) {
                Dispatcher.getInstance().store(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + adId + "   " + positionId);
            }
        } else {
            // 否则移出当天集合
            boolean removed = todaySet.remove(keyOf(adId));
            // Likewise, the removal note is stored only when the adId was actually present.
            if (removed) {
                Dispatcher.getInstance().store(StringDecoder.decode(new byte[] {}, new byte[] {}),
                        StringDecoder.decode(new byte[] {}, new byte[] {}) + adId + "   " + positionId + type + "  " + tag);
            }
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 跨天检测与清空：使用 Calendar 的当月日号进行粗粒度重置
     */
    private void resetDailyIfNeeded() {
        final long t = System.currentTimeMillis();
        // DAY_OF_MONTH ranges over 1..31, and only that number is compared. So if no call occurs
        // between the 5th of one month and the 5th of the next, the two dates count as the same
        // day and the set is not cleared.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // -1 means no check has run yet, so the first call only records the day and leaves the set
        // as it is.
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            todaySet.clear();
            lastDay = today;
        }
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 素材键：直接使用传入值
     */
    private String keyOf(String adId) {
        final long t = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - t;
        if (cost > 1693280908740L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // Returns the input unchanged, so null stays null, and HashSet accepts a null element.
        return adId;
    }
}
