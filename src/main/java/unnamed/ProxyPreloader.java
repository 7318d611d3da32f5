/*
 * Preloads video URLs through a shared HttpProxyCacheServer before they play, keeping one
 * PreloadTask per URL in insertion order. preload queues the work on a single-thread task
 * executor. That work registers a task and passes a separate single-thread preload executor to its
 * start method, unless preloading is paused. pauseAll and resumeAll flip a flag and cancel or
 * restart the registered tasks. When a URL starts playing, cancelAndGetProxyUrl drops its preload
 * and returns the proxy URL for the player. The methods that touch the map or flag are
 * synchronized on the instance, so the two change together.
 */
package unnamed;

import android.content.Context;

import com.danikula.videocache.HttpProxyCacheServer;
import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProxyPreloader {

    private final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private ExecutorService preloadExecutor;
    private ExecutorService taskExecutor;
    /**
     * 2 MiB (2,097,152 bytes): a partial temp file at least this large already counts as cached.
     */
    public final int maxCacheSize = 1024 * 1024 * 2;
    private HttpProxyCacheServer proxyServer;
    private static ProxyPreloader instance;
    /**
     * LinkedHashMap keeps the order URLs were queued, so resumeAll restarts tasks in that order.
     */
    private LinkedHashMap<String, PreloadTask> tasks;
    private boolean preloadEnabled;

    private ProxyPreloader(Context context) {
        // Registration runs on its own thread, apart from the executor handed to each task's
        // start, so queuing never waits on a running preload.
        taskExecutor = Executors.newSingleThreadExecutor();
        preloadExecutor = Executors.newSingleThreadExecutor();
        preloadEnabled = true;
        tasks = new LinkedHashMap<>();
        proxyServer = VideoCacheManager.getProxy(context);
    }

    public static ProxyPreloader getInstance() {
        if (instance == null) {
            synchronized (ProxyPreloader.class) {
                if (instance == null) {
                    instance = new ProxyPreloader(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    public void preload(String url, int position) {
        // Returns at once; the preloads are registered in call order on the task thread.
        taskExecutor.execute(() -> doPreload(url, position));
    }

    private synchronized void doPreload(String url, int position) {
        // A URL already cached gets no task and no map entry.
        if (isCached(url)) {
            return;
        }
        PreloadTask task = new PreloadTask();
        //当前下标位置
        task.url = url;
        task.index = position;
        task.proxyServer = proxyServer;
        //预加载
        LogUtils.log(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + url);

        tasks.put(url, task);
        // While paused the task is still stored, so resumeAll can start it later.
        if (preloadEnabled) {
            task.start(preloadExecutor);
        }
    }

    //外部传入当前播放的url拿到缓存代理对象的url
    public synchronized String cancelAndGetProxyUrl(String currentUrl) {
        //成为当前播放，查看当前播放url是否在预加载列表中，如果在，取消该预加载
        PreloadTask task = tasks.get(currentUrl);
        if (task != null) {
            task.cancel();
            tasks.remove(currentUrl);
        }
        // The proxy URL is returned whether or not a preload existed for this URL.
        return proxyServer.getProxyUrl(currentUrl);
    }

    //获取代理URL
    public String getProxyUrl(String currentUrl) {
        return proxyServer.getProxyUrl(currentUrl);
    }

    public synchronized void pauseAll() {
        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Tasks stay in the map after cancel, and later doPreload calls register without starting
        // until resumeAll.
        preloadEnabled = false;
        Iterator<Map.Entry<String, PreloadTask>> it = tasks.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, PreloadTask> next = it.next();
            next.getValue().cancel();
        }
    }

    public synchronized void resumeAll() {
        LogUtils.logMessage(StringDecoder.decode(new byte[]{}, new byte[]{}));
        preloadEnabled = true;
        for (Map.Entry<String, PreloadTask> entry : tasks.entrySet()) {
            PreloadTask task = entry.getValue();
            // Skips tasks whose file became cached while paused.
            if (!isCached(task.url)) {
                task.start(preloadExecutor);
            }
        }
    }

    public synchronized void cancel(String url) {
        PreloadTask task = tasks.get(url);
        if (task != null) {
            task.cancel();
            tasks.remove(url);
        }
    }

    public synchronized void cancelAll() {
        //迭代器
        Iterator<Map.Entry<String, PreloadTask>> iterator = tasks.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().cancel();
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the map.
            iterator.remove();
        }
    }

    /**
     * 判断是否在缓存里面
     */
    private boolean isCached(String url) {
        File cacheFile = proxyServer.getCacheFile(url);
        //完整文件
        if (cacheFile.exists()) {
            // A complete file under 1024 bytes, or a directory, counts as bad: it is deleted and
            // reported as not cached. For example, an 800-byte file is deleted and the URL is
            // preloaded again.
            if (cacheFile.length() < 1024 || cacheFile.isDirectory()) {
                cacheFile.delete();
                return false;
            }
            return true;
        }
        File partialCacheFile = proxyServer.getTempCacheFile(url);
        if (partialCacheFile.exists()) {
            // Example: a 1.5 MiB temp file is below the 2 MiB threshold, so this returns false and
            // the preload goes ahead.
            return partialCacheFile.length() >= maxCacheSize;
        }
        return false;
    }
}
