/*
 * Counts ad loads whose position type is 6 or 4, hands the running count to the callback as a
 * string and saves it to an MMKV store. The count is read from the store once in the constructor
 * and then increments across calls under a write lock. Other position types and a null loader
 * leave the count untouched, and release does nothing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.utils.MmkvFactory;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 统计广告位类型为 6 或 4 的加载次数，并把计数持久化到 MMKV
 */
public class CountingAdStrategy implements EcpmReporter {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String prefKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Key under which loadEcpm writes the updated count after each counted load.
     */
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The write lock makes the increment, callback and persist one step, so concurrent loads each
     * see a distinct count.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV    store;
    /**
     * Starts from the stored value, or 0 when nothing is stored, and only grows.
     */
    private       int     count;

    public CountingAdStrategy() {
        store = MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
        count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    @Override
    public void loadEcpm(AdLoader adLoader, EcpmCallback callback) {
        long start = System.currentTimeMillis();
        if(adLoader == null) {
            long end = System.currentTimeMillis();
            long cost = end - start;
            if (cost > 1693280908859L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        // Position types other than 6 and 4 skip counting and go straight to the timing check.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                // Example: with 3 restored, the first qualifying call makes count 4, passes "4" to
                // fillEcpm, then stores 4.
                count++;
                String positionId = adLoader.getPositionId();
                Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                Logger.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                callback.fillEcpm(String.valueOf(count));
                store.encode(countKey, count);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long end = System.currentTimeMillis();
                long cost = end - start;
                if (cost > 1693280908859L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release(EcpmCallback callback) {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getType() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1693280908859L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns 5 as this reporter's type.
        return 5;
    }
}
