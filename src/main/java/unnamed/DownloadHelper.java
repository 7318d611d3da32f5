/*
 * Downloads files through the system download manager and tracks package names tied to each
 * download until the work around them finishes. download starts a worker thread that enqueues a
 * request and records the package name. Two broadcast receivers, registered when the singleton is
 * built, consume that state. One opens the finished file and clears the pending entry. The other
 * handles an auto-flagged package once a matching package broadcast arrives. When both tracking
 * lists are empty, teardown unregisters the receivers and drops the singleton.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.PackageUtils;
import com.syvetor.basis.utils.ToastUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lazily created singleton whose lifetime runs from the first getInstance call until teardown.
 */
public class DownloadHelper {
    /**
     * Relative subpath passed both to getExternalFilesDir and to setDestinationInExternalFilesDir,
     * so the delete and the download target point at the same place.
     */
    private static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    private static volatile DownloadHelper instance;
    /**
     * Holds the application context, so the singleton does not keep a caller's Activity alive.
     */
    private Context context;
    private DownloadManager downloadManager;
    private BroadcastReceiver packageReceiver;
    /**
     * Package names whose download has been enqueued but not yet reported complete.
     */
    private List<String> pendingNames;
    /**
     * Package names flagged autoDelete, kept until the package receiver handles them.
     */
    private List<String> autoDeleteNames;
    /**
     * Maps a download manager id to its package name, so the completion broadcast (which carries
     * only the id) can find the name.
     */
    private ConcurrentHashMap<Long, String> downloadNames;
    private BroadcastReceiver downloadReceiver;

    /**
     * Registers both receivers at once, so listening starts with construction.
     */
    private DownloadHelper(Context context) {
        this.context = context.getApplicationContext();
        pendingNames = Collections.synchronizedList(new ArrayList<String>());
        autoDeleteNames = Collections.synchronizedList(new ArrayList<String>());
        downloadNames = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context argument matters only when an instance is created; after teardown sets instance
     * to null, the next call builds and registers afresh.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        // Reacts once a package tracked for auto handling shows up on the device
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name is the scheme-specific part of the intent data, e.g.
                    // "package:com.a.b" yields "com.a.b".
                    String pkg = intent.getData().getSchemeSpecificPart();
                    // Untracked packages are ignored; a tracked one is handled once and removed,
                    // which may let stopIfIdle tear everything down.
                    if (autoDeleteNames.contains(pkg)) {
                        PackageUtils.handleInstalledPackage(context, pkg);
                        autoDeleteNames.remove(pkg);
                        stopIfIdle();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, filter);

        // Opens the downloaded file once the download manager reports completion
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The download id is read from an extra, with -1 when the extra is absent.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String path = null;
                    try {
                        // Any exception while querying leaves path null, so no file is opened; the
                        // finally block closes the cursor either way.
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            path = cursor.getString(columnIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (path != null) {
                        AppContext.openDownloadedFile(path, DownloadHelper.this.context);
                    }
                    // The pending entry is cleared whether or not a path was found, so a failed
                    // lookup still counts as finished.
                    String pkg = downloadNames.get(downloadId);
                    pendingNames.remove(pkg);
                    stopIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Enqueueing runs on a new thread for each call, so the caller is not blocked by
     * system-service and file work.
     */
    public void download(final String name, final String url, final String packageName, final boolean autoDelete) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(name, url, packageName, autoDelete);
            }
        }).start();
    }

    private void enqueueDownload(final String name, String url, String packageName, boolean autoDelete) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            // With no name, the current time in milliseconds becomes the file name.
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            // An existing file at the target path is deleted first, so the download writes a fresh
            // file rather than sitting beside an old one.
            File outputFile = context.getExternalFilesDir(DOWNLOAD_DIR + File.separator + fileName);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            request.setDestinationInExternalFilesDir(context, DOWNLOAD_DIR, fileName);
            request.setDescription((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long id = downloadManager.enqueue(request);
            // Only downloads with a non-empty package name are tracked; others never affect
            // stopIfIdle.
            if (!TextUtils.isEmpty(packageName)) {
                downloadNames.put(id, packageName);
                pendingNames.add(packageName);
                if (autoDelete) {
                    autoDeleteNames.add(packageName);
                }
            }

        } catch (Exception e) {
            // This runs on the worker thread, so the error toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Requires both lists to be empty, so an outstanding download or an unhandled auto-flagged
     * package keeps the receivers alive.
     */
    private void stopIfIdle() {
        if (pendingNames.isEmpty() && autoDeleteNames.isEmpty()) {
            teardown();
        }
    }

    /**
     * Clears all tracking state and nulls instance, so the next getInstance starts clean.
     */
    private void teardown() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        autoDeleteNames.clear();
        downloadNames.clear();
        instance = null;
    }

    /**
     * Lets callers tear down explicitly, regardless of pending work.
     */
    public static void release() {
        if (instance != null) {
            instance.teardown();
        }
    }
}
