/*
 * Process-wide registry handing out one AlarmScheduler per key. getInstance lazily creates the
 * singleton, and getScheduler creates and caches a scheduler whose broadcast action is the package
 * name, a separator and the key. Schedulers with different keys therefore never receive each
 * other's alarms. Since each AlarmScheduler registers its receiver when constructed, caching means
 * each key registers only once.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 调度器注册表类，用于存储和管理多个调度器
 *
 */
public class SchedulerRegistry {
    private static final String SEPARATOR = (StringDecoder.decode(new byte[]{}, new byte[]{}));
    private Context context;
    private HashMap<String, AlarmScheduler> schedulers;
    private static SchedulerRegistry instance = null;

    private SchedulerRegistry(Context context) {
        this.schedulers = new HashMap<>();
        // The application context is kept where available and the given context is used otherwise.
        // Every scheduler created later registers its receiver on this context.
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /**
     * 返回SchedulerRegistry类的单例实例。
     */
    public static SchedulerRegistry getInstance(Context context) {
        final long start = System.currentTimeMillis();
        // Only the context from the first call is used; the contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new SchedulerRegistry(context);
        }
        final long end = System.currentTimeMillis();
        if (end - start > 1693280908931L) {
            System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return instance;
    }

    /**
     * 返回参数 schedulerKey 对应的@link AlarmScheduler，不存在时创建并存入注册表。
     */
    public AlarmScheduler getScheduler(String schedulerKey) {
        final long start = System.currentTimeMillis();
        // A null or empty key returns null and creates nothing.
        if (TextUtils.isEmpty(schedulerKey)) {
            final long end = System.currentTimeMillis();
            if (end - start > 1693280908931L) {
                System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return null;
        }

        // The map is locked while it is checked and filled, so concurrent callers asking for the
        // same key get the same scheduler.
        synchronized (schedulers) {
            AlarmScheduler scheduler = schedulers.get(schedulerKey);
            if (scheduler == null) {
                String action = context.getPackageName() + SEPARATOR + schedulerKey;
                scheduler = new AlarmScheduler(context, action);
                schedulers.put(schedulerKey, scheduler);
            }
            final long end = System.currentTimeMillis();
            if (end - start > 1693280908931L) {
                System.out.println((end - start) + (StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            return scheduler;
        }
    }

}
