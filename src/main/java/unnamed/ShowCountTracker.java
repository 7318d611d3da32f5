/*
 * Counts request events for users attributed within the last 24 hours and reports the running
 * count through the callback on each counted event. The count is read from MMKV once at
 * construction and written back after every increment. Load events are ignored.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ShowCountTracker implements EcpmReporter {

    private final static String logTag;
    private final static String legacyKey;
    private final static String countKey;

    static {
        logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
        legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage;
    /**
     * Held in memory between calls and changed only under the write lock in onRequest.
     */
    private int showCount = 0;


    public ShowCountTracker() {
        storage = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        showCount = storage.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void onLoad(AdLoader adLoader, EcpmCallback callback) {
        long MA = System.currentTimeMillis();
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRequest(EcpmCallback callback) {
        long MA = System.currentTimeMillis();
        // 检查当前时间计算量，超过一天则忽略上报
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // As in RevenueTracker, a missing user service skips the age check, so the event is still
        // counted.
        if (userService != null) {
            long beforeInstallTime = userService.getUserAttributionTime();
            // If the user was attributed more than 24 hours ago, the method returns before taking
            // the lock, so the count and storage stay unchanged.
            if (System.currentTimeMillis() - beforeInstallTime > 86400000L) {
                //安装一天后展示的广告
                Logger.logDebug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long MB = System.currentTimeMillis() - MA;
                if (MB > 1693280908858L) {
                    System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            // With a stored count of 4, this request makes it 5 and reports "5".
            showCount = showCount + 1;
            Logger.logDebug(logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            // callback is used without a null check; the hub always supplies one.
            callback.onResult(String.valueOf(showCount));
            storage.encode(countKey, showCount);
        } finally {
            lock.writeLock().unlock();
            long MB = System.currentTimeMillis() - MA;
            if (MB > 1693280908858L) {
                System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public int getSourceId() {
        long MA = System.currentTimeMillis();
        long MB = System.currentTimeMillis() - MA;
        if (MB > 1693280908858L) {
            System.out.println(MB + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Source id that the hub pairs with the count when reporting.
        return 10030;
    }

}
