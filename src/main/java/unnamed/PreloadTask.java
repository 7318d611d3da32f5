/*
 * Warms a video cache by reading the start of a URL through a local caching proxy so that later
 * playback can be served from the cache. A caller sets index, url and proxyServer, then calls
 * start with an executor, which submits the task at most once until its run finishes. cancel takes
 * effect only after start and stops the read at the next chunk. run clears both flags at its end,
 * so the same task can be started again. A URL whose download throws goes into a static list
 * shared by all tasks and is skipped by every later download.
 */
package unnamed;

import com.danikula.videocache.HttpProxyCacheServer;
import com.syvetor.basis.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;

/**
 * 视频预下载任务
 */
public class PreloadTask implements Runnable {
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Shared across all instances, and no shown code removes entries, so a URL that failed once is
     * skipped for the rest of the process.
     */
    private static final List<String> FAILED_URLS = new ArrayList<>();

    public int index;
    public String url;
    public HttpProxyCacheServer proxyServer;

    private boolean cancelled, started;

    @Override
    public void run() {
        if (!cancelled) {
            download();
        }
        // Clearing both flags lets start submit this task again, and drops a cancel that arrived
        // before run.
        started = false;
        cancelled = false;
    }

    private void download() {
        if (FAILED_URLS.contains(url)) {
            return;
        }
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);

        HttpURLConnection connection = null;
        try {
            // 通过代理地址下载，不设置任何HTTP头
            String preloadUrl = proxyServer.getProxyUrl(url);
            URL tempUrl = new URL(preloadUrl);
            connection = (HttpURLConnection) tempUrl.openConnection();

            // 设置连接和读取超时
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            int bytesRead;
            byte[] buffer = new byte[8192];
            int totalBytesRead = -1;

            // Reads 8192-byte chunks until the stream ends, a cancel is seen, or the running count
            // reaches 2097152 bytes (2 MiB).
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                totalBytesRead += bytesRead;
                // 未调用 cancel() 且下载未超过 2M 时继续下载
                if (!cancelled) {
                    Objects.requireNonNull(ProxyPreloader.getInstance());
                    if (totalBytesRead < 2097152) {
                        continue;
                    }
                }
                // Only the log message differs between a cancel and reaching the size limit; both
                // end the loop.
                if (cancelled) {
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytesRead + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalBytesRead + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                break;
            }
        } catch (Exception e) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage());
            FAILED_URLS.add(url);
        } finally {
            // Runs on normal end, cancel and failure alike, closing the connection to the proxy.
            if (connection != null) {
                connection.disconnect();
            }

            LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index);
        }
    }

    public void start(ExecutorService executor) {
        // Keeps a pending or running task from being submitted twice.
        if (started) {
            return;
        }
        started = true;
        executor.submit(this);
    }

    public void cancel() {
        LogUtils.log(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}) + started);
        // A cancel before start is ignored, so a task that is not yet started cannot be
        // pre-cancelled.
        if (started) {
            cancelled = true;
        }
    }
}
