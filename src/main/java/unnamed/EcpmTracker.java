/*
 * Keeps a running daily total of ad eCPM values in one shared instance, derives an ARPU figure
 * from that total, and saves the running state as JSON in an MMKV store. recordAd passes a
 * loader's position id and eCPM through toDecimal into accumulate. Under the write lock,
 * accumulate resets the totals when the cached date is not today, adds the new value and
 * recomputes ARPU. It then calls the callback if ARPU changed on a day counted as shown, and saves
 * the state. The constructor restores the last saved state, so totals carry across restarts until
 * the date changes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * EcpmTracker类负责跟踪和记录广告的eCPM（每千次展示成本），计算平均收入（arpu），并更新相关状态。
 */
public class EcpmTracker implements EcpmReporter {
    /**
     * 日志标签。
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String prefsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 展示日期的键名。
     */
    private static final String showDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * 状态的键名。
     */
    private static final String stateKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 读写锁，用于同步访问共享资源。
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * 日期格式化工具。
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    /**
     * 持久化存储工具。
     */
    private final MMKV store;

    /**
     * Number of ads recorded since the totals were last reset; restored from the cache and set to
     * zero when the day changes.
     */
    private int showCount = 0;

    /**
     * Sum of every eCPM recorded for the current day; never null once construction finishes.
     */
    private BigDecimal ecpmTotal;

    /**
     * Last ARPU computed by accumulate; it is both what getArpu returns and the baseline used to
     * detect a change.
     */
    private BigDecimal arpuTotal;

    /**
     * Formatted date of the last accumulate. It stays null or empty until a value is recorded or
     * restored, and that makes the next accumulate reset the totals.
     */
    private String cacheDate;

    /**
     * Private, so the only instance comes from Holder; restores the state saved by an earlier run.
     */
    private EcpmTracker() {
        store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

        String cacheStr = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);

        // A missing or empty cached string leaves the fields at their defaults, which the checks
        // below fill in.
        if (!TextUtils.isEmpty(cacheStr)) {
            CacheData cacheData = JSON.parseObject(cacheStr, CacheData.class);
            if (cacheData != null) {
                showCount = cacheData.showCount;
                ecpmTotal = new BigDecimal(cacheData.ecpmTotal);
                arpuTotal = new BigDecimal(cacheData.arpuTotal);
                cacheDate = cacheData.cacheDate;
            }
        }

        // Covers both the no-cache case and a parse that yields null, so accumulate can always
        // call add on the totals.
        if (ecpmTotal == null) {
            ecpmTotal = new BigDecimal(0);
        }

        if (arpuTotal == null) {
            arpuTotal = new BigDecimal(0);
        }
    }

    /**
     * 记录广告的eCPM。如果提供的广告加载器为空，则直接返回。
     *
     * @param adLoader 广告加载器，可以为空。
     */
    @Override
    public void recordAd(AdLoader adLoader, EcpmCallback callback) {
        long beginTime = System.currentTimeMillis();
        // A null loader records nothing and never invokes the callback.
        if (adLoader == null) {
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1693280908856L) {
                System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        recordEcpm(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void refresh(EcpmCallback callback) {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取当前记录器的优先级。
     *
     * @return 当前记录器的优先级。
     */
    @Override
    public int getPriority() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed priority value reported to callers through EcpmReporter.
        return 10;
    }

    /**
     * 记录eCPM值。此方法将eCPM值转换为BigDecimal后交给accumulate方法进一步处理。
     *
     * @param ownPositionId 正在展示广告的位置ID。
     * @param eCpmValue     eCPM值。
     */
    private void recordEcpm(String ownPositionId, double eCpmValue, EcpmCallback callback) {
        long beginTime = System.currentTimeMillis();
        // toDecimal runs the lambda synchronously, so accumulate has finished before recordEcpm
        // returns.
        toDecimal(eCpmValue, ecpm -> accumulate(ownPositionId, callback, ecpm));
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 累加eCPM值，更新展示次数、累积eCPM和arpu，并持久化保存。
     *
     * @param eCpmValueStr 本次广告的eCPM值。
     */
    private void accumulate(String ownPositionId, EcpmCallback callback, BigDecimal eCpmValueStr) {
        long beginTime = System.currentTimeMillis();
        // The write lock covers the whole read, update and save sequence, including the callback,
        // so two recordings cannot interleave their changes to the count, totals and date.
        lock.writeLock().lock();
        try {
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ownPositionId);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + eCpmValueStr);

            // Day rollover: if the last saved date differs from today's formatted date, or there
            // is none, the totals restart from zero before the new value is added.
            if (!isCacheDateToday(cacheDate)) {
                showCount = 0;
                ecpmTotal = new BigDecimal(0);
                arpuTotal = new BigDecimal(0);
            }

            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmTotal.toString());
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpuTotal.toString());

            showCount++;

            ecpmTotal = ecpmTotal.add(eCpmValueStr);

            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmTotal.toString());

            // ARPU is the eCPM sum times 100 divided by 1000, kept to three decimals and rounded
            // away from zero. For example, a total of 12.3456 gives 1234.56 / 1000 = 1.23456,
            // stored as 1.235.
            BigDecimal arpu = ecpmTotal.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);

            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // 仅当记录的展示日期为今天且arpu发生变化时回调
            if (isShownToday()) {
                Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // compareTo ignores scale, so 1.230 and 1.23 count as equal. An eCPM of 0, or one
                // too small to move the rounded value, fires no callback.
                if (arpu.compareTo(arpuTotal) != 0) {
                    Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onArpuChanged(arpu.toString());
                    }
                }
            } else {
                Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The new ARPU becomes the baseline even when no callback fired.
            arpuTotal = arpu;
            // Stamping today's date here lets the next call on the same day skip the reset.
            cacheDate = dateFormat.format(System.currentTimeMillis());

            // The decimals are saved as their toString text, and the constructor parses them back
            // with new BigDecimal, so their precision carries across restarts.
            String cache = CacheData.toJson(showCount, ecpmTotal.toString(), arpuTotal.toString(), cacheDate);
            store.putString(stateKey, cache);
        } finally {
            lock.writeLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1693280908856L) {
                System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public interface Callback2 {
        void result(BigDecimal result);
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 0.1 becomes exactly 0.1
     * rather than its binary expansion. The value then goes straight to the handler.
     */
    public void toDecimal(double eCpmValue, Callback2 handler) {
        long beginTime = System.currentTimeMillis();
        handler.result(BigDecimal.valueOf(eCpmValue));
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the last saved ARPU without recomputing it. After the date changes it still holds
     * the previous day's value until the next accumulate resets it.
     */
    public BigDecimal getArpu() {
        long beginTime = System.currentTimeMillis();
        BigDecimal result = arpuTotal;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 判断保存的展示日期是否为今天。首次调用时保存今天的日期并返回true。
     */
    private boolean isShownToday() {
        long beginTime = System.currentTimeMillis();

        // This class writes the show date only when it is absent and never updates it afterwards.
        // Later calls therefore return true only while today matches that first stored date.
        String showDate = store.getString(showDateKey, null);

        // The first call stores today's date and reports the day as shown.
        if (TextUtils.isEmpty(showDate)) {
            //初始化一个有当前展示时间的数据
            store.putString(showDateKey, dateFormat.format(System.currentTimeMillis()));
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1693280908856L) {
                System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        boolean result = showDate.equals(dateFormat.format(System.currentTimeMillis()));
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Null or empty means no state has been recorded yet, which accumulate treats as a new day.
     */
    private boolean isCacheDateToday(String cacheDate) {
        long beginTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(cacheDate)) {
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1693280908856L) {
                System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // Compares formatted strings, so the day boundary follows the dateFormat pattern and the
        // default locale and time zone.
        boolean result = cacheDate.equals(dateFormat.format(System.currentTimeMillis()));
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取EcpmTracker实例。
     *
     * @return EcpmTracker的单例实例。
     */
    public static EcpmTracker getInstance() {
        long beginTime = System.currentTimeMillis();
        // Reading Holder.INSTANCE triggers Holder's class initialization on first use, which the
        // JVM performs once, so every caller gets the same tracker.
        EcpmTracker result = Holder.INSTANCE;
        long endTime = System.currentTimeMillis();
        if (endTime - beginTime > 1693280908856L) {
            System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 缓存数据的静态内部类。
     */
    private static class CacheData {
        /**
         * These JSON names fix the keys of the saved state; renaming them would stop earlier saved
         * data from mapping onto these fields.
         */
        @JSONField(name = "currentAdShowCount")
        public int showCount; // 广告展示次数
        @JSONField(name = "accumulativeEcpm")
        public String ecpmTotal; // 累积Ecpm
        @JSONField(name = "accumulativeARPU")
        public String arpuTotal; // 累积arpu
        @JSONField(name = "cacheDayARPU")
        public String cacheDate; // 缓存数据日期

        /**
         * 将缓存数据转换为JSON字符串。
         *
         * @param showCount 广告展示次数
         * @param ecpmTotal 累积Ecpm
         * @param arpuTotal 累积arpu
         * @param cacheDate 缓存数据日期
         * @return 转换后的JSON字符串。
         */
        public static String toJson(int showCount, String ecpmTotal, String arpuTotal, String cacheDate) {
            long beginTime = System.currentTimeMillis();
            // Builds a short-lived instance only so fastjson can serialize it.
            CacheData cacheData = new CacheData();
            cacheData.showCount = showCount;
            cacheData.ecpmTotal = ecpmTotal;
            cacheData.arpuTotal = arpuTotal;
            cacheData.cacheDate = cacheDate;
            String result = JSON.toJSONString(cacheData);
            long endTime = System.currentTimeMillis();
            if (endTime - beginTime > 1693280908855L) {
                System.out.println((endTime - beginTime)  + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * EcpmTracker的单例实例静态内部类。
     */
    private static class Holder {
        /**
         * Created when Holder is first accessed, which in this class happens only through
         * getInstance.
         */
        private static final EcpmTracker INSTANCE = new EcpmTracker();
    }
}
