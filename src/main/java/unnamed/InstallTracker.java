/*
 * Watches for apps advertised in ads to become installed and reports each install once. track
 * hands a PendingInstall to addPending, which skips apps that are already installed, stores an
 * AdRecord keyed by package name in a concurrent map, and asks a background HandlerThread to run
 * checkPendingAds right away. Each check drops records older than 72 hours, reports installed apps
 * through AdStatisticsReporter with the install flag set, removes both kinds, and writes the
 * remaining map to MMKV on another executor. It repeats every minute while records remain. The
 * constructor reloads a saved JSON map from the same MMKV store, and startChecking resumes checks
 * for it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {

    /**
     * The JVM initializes this holder class only on first access from getInstance, so the
     * constructor, with its MMKV read and JSON parse, runs once and only when first needed.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();
    }

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String LOG_TAG_ALT = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static InstallTracker getInstance() {
        long start = System.currentTimeMillis();
        InstallTracker result = InstanceHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private static final String CACHE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Keyed by package name, so tracking the same package again replaces the earlier record and
     * restarts its 72-hour window with the new creation time. ConcurrentHashMap lets track add
     * entries while the worker thread iterates, without a ConcurrentModificationException.
     */
    private final Map<String, AdRecord> pendingAds = new ConcurrentHashMap<>();

    /**
     * Field initializers run before the constructor body, so the store is ready when the
     * constructor reads from it.
     */
    private final MMKV store = MmkvHelper.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    private InstallTracker() {
        String itemStr = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(itemStr)) {
            // The TypeToken keeps the generic Map<String, AdRecord> type for Gson; a null parse
            // result is skipped and leaves the map empty.
            Map<String, AdRecord> map = GsonUtils.fromJson(itemStr, new TypeToken<Map<String, AdRecord>>() {
            }.getType());
            if (map != null) {
                pendingAds.putAll(map);
            }
        }
    }

    //开始检测
    public void startChecking() {
        long start = System.currentTimeMillis();
        // Posts a check only when tracking is enabled and records were restored from storage; new
        // records post their own check through addPending.
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pendingAds.isEmpty()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        postCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns without recording when tracking is disabled or pi is null; PendingInstall.create
     * returns null for a missing bean or an empty package name, so its result can be passed
     * straight in.
     */
    public void track(PendingInstall pi) {
        long start = System.currentTimeMillis();
        if (!AdConfig.getInstance().isInstallTrackEnabled()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (pi == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        addPending(pi);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void addPending(PendingInstall pendingInstall) {
        long start = System.currentTimeMillis();
        AdRecord adRecord = new AdRecord();
        String packageName = pendingInstall.getPackageName();
        // An app that is already installed when tracking starts gets no record, so no install is
        // reported for it.
        if (AppUtils.isAppInstalled(packageName)) {
            Logger.logInfo(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        adRecord.setPackageName(packageName);
        // 创建时间
        adRecord.setClickTime(pendingInstall.getCreateTime());
        // The bean is kept as JSON so it can be rebuilt and reported after the map has been saved
        // and reloaded.
        String beanStr = GsonUtils.toJson(pendingInstall.bean);
        adRecord.setBeanJson(beanStr);

        pendingAds.put(packageName, adRecord);
        postCheck();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Created on the first postCheck and kept for the life of the singleton.
     */
    private CheckThread worker;

    private void postCheck() {
        long start = System.currentTimeMillis();
        if (worker == null) {
            worker = new CheckThread(this::checkPendingAds);
            // startLooper must run before schedule, because it creates the handler that schedule
            // posts to.
            worker.startLooper();
        }
        if (!pendingAds.isEmpty()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A delay of 0 runs the check as soon as the looper picks it up; schedule first clears
            // any queued run, so repeated calls collapse into one check.
            worker.schedule(0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Runs on the CheckThread looper, never on the caller's thread.
     */
    private void checkPendingAds() {
        long start = System.currentTimeMillis();
        if (pendingAds.isEmpty()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdConfig.isDebugMode()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingAds);
        }
        // Keys to drop are collected during the loop and removed only after it finishes.
        Iterator<String> iterator = pendingAds.keySet().iterator();
        List<String> removeKeys = new ArrayList<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            AdRecord adRecord = pendingAds.get(key);
            // An expired record is dropped without checking for an install, so an install that
            // happens after 72 hours is never reported.
            if (adRecord.isExpired()) {
                Logger.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                removeKeys.add(key);
            } else {
                if (AppUtils.isAppInstalled(key)) {
                    Logger.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String beanJson = adRecord.getBeanJson();
                    // A record with no bean JSON is still removed once its app is installed, but
                    // nothing is reported for it.
                    if (beanJson != null) {
                        StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                        // The install flag is set on the rebuilt copy so the report marks the
                        // event as an install.
                        bean.setInstall(true);

                        AdStatisticsReporter.reportAdInstall(bean);
                    }
                    removeKeys.add(key);
                } else {
                    Logger.logInfo(TAG, key + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        for (String key : removeKeys) {
            pendingAds.remove(key);
        }
        // Saves after every check, even when nothing was removed, so the stored map matches the
        // current set.
        persistAsync();

        if (!pendingAds.isEmpty()) {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1000 * 60 = 60,000 ms. For example, one app that never gets installed is rechecked
            // each minute for 72 hours, about 4,320 checks, before expiry removes it.
            worker.schedule(1000 * 60);
        } else {
            Logger.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 持久化
     */
    private void persistAsync() {
        long start = System.currentTimeMillis();
        // Serialization and the MMKV write run on CachedExecutor, off the check thread; the
        // concurrent map can be read there while the worker changes it.
        CachedExecutor.getInstance().execute(this::persist);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void persist() {
        long start = System.currentTimeMillis();
        // The whole map is written under one key and replaces the previous value; an empty map is
        // saved as "{}".
        store.encode(CACHE_KEY, GsonUtils.toJson(pendingAds));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * A HandlerThread that runs a single task on its own looper, with delays set through schedule.
     */
    private static class CheckThread extends HandlerThread {

        private final Runnable task;

        private Handler handler;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }

        private void startLooper() {
            long start = System.currentTimeMillis();
            // getLooper blocks until the started thread has prepared its looper, so the handler
            // created next is bound to that thread.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        private void schedule(long delay) {
            long start = System.currentTimeMillis();
            // Passing null clears every queued callback and message on this handler, so at most
            // one run of the task is pending and each call replaces any earlier delay.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1693280908739L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
