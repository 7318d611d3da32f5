/*
 * A lazily created singleton in front of two static concurrent maps keyed by package name. Because
 * the maps are static, every caller shares the same contents. putApp stores an entry in
 * installedApps only when both the package and the data are present.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallAppCache {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed object to
     * other threads.
     */
    private static volatile InstallAppCache instance;
    /**
     * ConcurrentHashMap rejects null keys and values. putApp filters those out first, and a second
     * put for the same package replaces the earlier data.
     */
    private static Map<String, InstallAppData> installedApps = new ConcurrentHashMap<String, InstallAppData>();
    private static Map<String,InstallAppData> reminderApps = new ConcurrentHashMap<String, InstallAppData>();

    private InstallAppCache() {
    }

    public static InstallAppCache getInstance() {
        long _ts = System.currentTimeMillis();
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both saw null from creating two objects.
        if (instance == null) {
            synchronized (InstallAppCache.class) {
                if (instance == null) {
                    instance = new InstallAppCache();
                }
            }
        }
        InstallAppCache installAppCache = instance;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908869L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return installAppCache;
    }

    public void putApp(String pkg,InstallAppData app) {
        long _ts = System.currentTimeMillis();
        // An empty or null package name, or null data, is silently ignored.
        if (!TextUtils.isEmpty(pkg) && app != null) {
            installedApps.put(pkg,app);
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908869L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    public void recordApp(InstallAppData app) {
        long _ts = System.currentTimeMillis();
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908869L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

    public void removeApp(String pkg) {
        long _ts = System.currentTimeMillis();
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908869L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }    }

}
