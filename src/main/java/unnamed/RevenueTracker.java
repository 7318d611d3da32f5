/*
 * Keeps a running total of eCPM from loaded ads for users attributed within the last 24 hours,
 * derives an ARPU figure from it, and reports that figure through the callback whenever it
 * changes. The state (show count, eCPM sum and last ARPU) is loaded once from an MMKV JSON
 * snapshot in the constructor and rewritten after every accumulation, so the totals survive
 * restarts. onLoad feeds recordRevenue, which applies the day check, converts the ecpm through
 * EcpmTracker.toDecimal and hands the result to accumulate. There the write lock serializes
 * updates.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益监听器
 */
public class RevenueTracker implements EcpmReporter {

    private final static String logTag;
    private final static String storeKey;
    /**
     * Only the write lock is taken. It makes the read-modify-write of showCount and the two totals
     * in accumulate atomic against other accumulate calls on this instance.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    private int showCount = 0;
    /**
     * Sum of every accumulated eCPM since the snapshot began; it is non-null once the constructor
     * finishes.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last ARPU computed and persisted, kept so that accumulate can tell whether a new value
     * differs.
     */
    private BigDecimal accumulativeArpu;

    static {
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        storeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public RevenueTracker() {
        storage = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty entry leaves the fields at their defaults, and the null checks below
        // then start both totals at zero.
        String snapshotString = storage.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(snapshotString)) {
            StatsSnapshot snapshot = JSON.parseObject(snapshotString, StatsSnapshot.class);
            if (snapshot != null) {
                showCount = snapshot.adShowCount;
                accumulativeEcpm = new BigDecimal(snapshot.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(snapshot.accumulativeArpu);
            }
        }
        // Covers both a missing snapshot and one that parsed to null, so accumulate can always
        // call add and compareTo.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }
        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    @Override
    public void onLoad(AdLoader adLoader, EcpmCallback callback) {
        long MA = System.currentTimeMillis();
        recordRevenue(adLoader.getPositionId(), adLoader.getEcpm(), callback);
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908857L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(EcpmCallback callback) {
        long MA = System.currentTimeMillis();
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908857L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void recordRevenue(String positionId, double ecpm, EcpmCallback callback) {
        long MA = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Without a user service the age check is skipped and the value is still accumulated, but
        // accumulate then reports nothing.
        if (userService != null) {
            long beforeInstallTime = userService.getUserAttributionTime();
            // 86400000 ms is 24 hours. A user attributed 25 hours ago is dropped here before any
            // state changes.
            if (System.currentTimeMillis() - beforeInstallTime > 86400000L) {
                // 不是当日安装的用户，忽略上报
                Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long MB = System.currentTimeMillis() - MA;
                if (MB > 1693280908857L) {
                    System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        // accumulate runs from the consumer passed to toDecimal and receives the ecpm as a
        // BigDecimal rather than the raw double.
        EcpmTracker.getInstance().toDecimal(ecpm,
                ecpmBigDecimal -> accumulate(positionId, userService, callback, ecpmBigDecimal));
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908857L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void accumulate(String positionId, IUserService userService,
                            EcpmCallback callback, BigDecimal ecpm) {
        long MA = System.currentTimeMillis();

        lock.writeLock().lock();

        try {
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(ecpm);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // ARPU is the eCPM sum divided by ten, kept to three decimals and rounded away from
            // zero. A sum of 12.34 gives 1234 / 1000 = 1.234, and a sum of 0.0015 gives 0.00015,
            // which rounds up to 0.001.
            BigDecimal newArpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + newArpu.toString());
            if (userService != null) {
                long beforeInstallTime = userService.getUserAttributionTime();
                // The age is checked again here because time has passed since recordRevenue ran.
                if (System.currentTimeMillis() - beforeInstallTime <= 86400000L) {
                    // 新增用户安装当日
                    if (newArpu.compareTo(accumulativeArpu) != 0) {
                        Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (callback != null) {
                            // The callback runs while the write lock is still held.
                            callback.onResult(newArpu.toString());
                        }
                    }
                } else {
                    Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
            Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Stored even when nothing was reported, so the next comparison is made against the
            // latest value.
            accumulativeArpu = newArpu;
            final String snapshotStr = StatsSnapshot.toJson(showCount,
                    accumulativeEcpm.toString(), accumulativeArpu.toString());
            // Written inside the lock so that saved snapshots follow the same order as the
            // in-memory updates.
            storage.encode(storeKey, snapshotStr);
        } finally {
            lock.writeLock().unlock();
            long MB = System.currentTimeMillis() - MA;
            if (MB > 1693280908857L) {
                System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long MA = System.currentTimeMillis();
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908857L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Source id that the hub passes to DeviceActivateManager along with this tracker's ARPU.
        return 10029;
    }

    /**
     * JSON shape of the persisted state. The decimals are held as strings, so BigDecimal values
     * round-trip exactly through toString and the String constructor.
     */
    private static class StatsSnapshot {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String toJson(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long MA = System.currentTimeMillis();
            StatsSnapshot snapshot = new StatsSnapshot();
            snapshot.adShowCount = adShowCount;
            snapshot.accumulativeEcpm = accumulativeEcpm;
            snapshot.accumulativeArpu = accumulativeArpu;
            String msg = JSON.toJSONString(snapshot);
            long MB = System.currentTimeMillis() - MA;
            if (MB > 1693280908857L) {
                System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return msg;
        }
    }
}
