/*
 * Downloads files through the system DownloadManager and reacts to two broadcasts.
 * enqueueDownload() runs the request on a new thread and records the caller's key under the
 * returned download id. When a download completes, the file's local path is looked up and passed
 * to AppUtils2.startFileIntent. A second receiver reads a package name from the broadcast data
 * and, if that name is among the persistent keys, launches it through AppUtils2.launchApp. Once no
 * keys remain, both receivers are unregistered and the singleton is dropped, so the next
 * getInstance() builds a fresh helper and registers again.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.utils.toast.ToastHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper2 {
    /**
     * volatile so the double-checked locking in getInstance() never exposes a partly built helper
     * to another thread.
     */
    private static volatile DownloadHelper2 instance;
    /**
     * Fetched lazily in doEnqueue(), so the completion receiver has no manager to query until at
     * least one download has been enqueued.
     */
    private DownloadManager downloadManager;
    private Context context;
    /**
     * Maps each enqueued download id to the key given with it, so the completion broadcast, which
     * carries only the id, can find the key.
     */
    private ConcurrentHashMap<Long, String> idToKey;
    /**
     * Keys of tracked downloads that have not yet completed.
     */
    private List<String> keys;
    /**
     * Keys that should trigger an app launch; they are compared with the package name in the
     * package broadcast, so such a key must equal that package name.
     */
    private List<String> persistentKeys;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private DownloadHelper2(Context context) {
        // The application context is kept, so the long-lived singleton never holds an Activity.
        this.context = context.getApplicationContext();
        // Synchronized lists, because the enqueue thread adds to them while the receivers remove
        // from them on the main thread.
        this.keys = Collections.synchronizedList(new ArrayList<>());
        this.persistentKeys = Collections.synchronizedList(new ArrayList<>());
        this.idToKey = new ConcurrentHashMap<>();
        // Receivers are registered as soon as the helper exists, before any download is enqueued.
        this.registerReceivers();
    }

    /**
     * The context argument is used only when the singleton is created; later calls return the
     * existing helper whatever context they pass.
     */
    public static DownloadHelper2 getInstance(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance == null) {
            synchronized(DownloadHelper2.class) {
                try {
                    if (instance == null) {
                        instance = new DownloadHelper2(context);
                    }
                } catch (Throwable e) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1693280908879L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // A failure while building the helper is rethrown, and instance stays null so
                    // the next call tries again.
                    throw e;
                }
            }
        }

        DownloadHelper2 result = instance;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private void registerReceivers() {
        long currentTimeMillis = System.currentTimeMillis();
        this.packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The scheme-specific part of the data URI is taken as the package name.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (DownloadHelper2.this.persistentKeys.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        // The key is removed after launching, so a repeat of the same broadcast
                        // does not launch the app again.
                        DownloadHelper2.this.persistentKeys.remove(packageName);
                        DownloadHelper2.this.releaseIfIdle();
                    }
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693280908878L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.context.registerReceiver(this.packageReceiver, filter);
        this.downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long currentTimeMillis = System.currentTimeMillis();
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // -1 is used when the extra is missing; in that case no matching row is
                    // expected, and filePath stays null.
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String filePath = null;
                    Cursor cursor = null;

                    try {
                        cursor = DownloadHelper2.this.downloadManager.query(query);
                        // Only the first row is read; filtering by one id gives at most one
                        // download.
                        if (cursor.moveToFirst()) {
                            // Above API 23 a URI column is read and turned into a file path; on
                            // older versions a path column is read directly.
                            if (Build.VERSION.SDK_INT > 23) {
                                String localUri = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (localUri != null) {
                                    filePath = Uri.parse(localUri).getPath();
                                }
                            } else {
                                filePath = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }

                    }

                    if (filePath != null) {
                        AppUtils2.startFileIntent(DownloadHelper2.this.context, new File(filePath));
                    }

                    // The key is null for downloads enqueued without a key; removing null then
                    // changes nothing in the key list.
                    String key = DownloadHelper2.this.idToKey.get(downloadId);
                    DownloadHelper2.this.keys.remove(key);
                    // Both receivers are released only when the key list and the persistent list
                    // are both empty, so a pending persistent key keeps the package receiver
                    // alive.
                    DownloadHelper2.this.releaseIfIdle();
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1693280908878L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.context.registerReceiver(this.downloadReceiver, new IntentFilter(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once; each call starts its own thread, so several downloads can be enqueued at
     * the same time. A key is needed for the completion step to update tracking, and persistent
     * also waits for the matching package broadcast.
     */
    public void enqueueDownload(final String name, final String url, final String key, final boolean persistent) {
        long currentTimeMillis = System.currentTimeMillis();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                DownloadHelper2.this.doEnqueue(name, url, key, persistent);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1693280908878L) {
                    System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        thread.start();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds and enqueues one DownloadManager request. Failures, such as a URL that
     * DownloadManager.Request rejects, are caught and shown to the user as a toast.
     */
    private void doEnqueue(final String name, String url, String key, boolean persistent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.downloadManager == null) {
            this.downloadManager = (DownloadManager)this.context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // A null name is replaced by the current time in milliseconds, so each unnamed
            // download still gets its own file name.
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            // The suffix is added only when it is missing, so a name that already ends with it is
            // not doubled.
            if (!fileName.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName = fileName + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // The file goes into the public external directory taken from
            // PathConstants.publicDirectory, under fileName.
            request.setDestinationInExternalPublicDir(((PathConstants) null).publicDirectory, fileName);
            request.setDescription((name != null ? name : "") + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // 1 is DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED: the notification
            // shows while the download runs and stays after it completes.
            request.setNotificationVisibility(1);
            request.setMimeType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = this.downloadManager.enqueue(request);
            // Downloads with an empty key still run, but are not tracked; their completion still
            // opens the file but does not change the key lists.
            if (!TextUtils.isEmpty(key)) {
                this.idToKey.put(downloadId, key);
                this.keys.add(key);
                if (persistent) {
                    this.persistentKeys.add(key);
                }
            }
        } catch (Exception e) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    // Posted to the main looper because doEnqueue() runs on a worker thread, and
                    // the toast must be shown from a looper thread.
                    ToastHelper.makeText(DownloadHelper2.this.context, name + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1693280908878L) {
                        System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called after each completion or launch; it tears the helper down once nothing is being
     * tracked.
     */
    private void releaseIfIdle() {
        long currentTimeMillis = System.currentTimeMillis();
        if (this.keys.isEmpty() && this.persistentKeys.isEmpty()) {
            this.unregisterAll();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void unregisterAll() {
        long currentTimeMillis = System.currentTimeMillis();
        this.context.unregisterReceiver(this.packageReceiver);
        this.context.unregisterReceiver(this.downloadReceiver);
        this.keys.clear();
        this.persistentKeys.clear();
        this.idToKey.clear();
        // Clearing the singleton makes the next getInstance() build a new helper with freshly
        // registered receivers.
        instance = null;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does nothing when no helper exists; otherwise it unregisters both receivers and clears all
     * tracking at once, even with downloads still pending.
     */
    public static void release() {
        long currentTimeMillis = System.currentTimeMillis();
        if (instance != null) {
            instance.unregisterAll();
        }

        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1693280908879L) {
            System.out.println(elapsed + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
