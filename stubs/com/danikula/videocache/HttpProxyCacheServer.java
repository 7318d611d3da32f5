package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

/**
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (danikula, not served). No proxy runs, so
 * {@link #getProxyUrl} answers a cached file's uri or else the url itself, as the library does when
 * its proxy is not alive. The cache files are named as the library names them; the app's fork made
 * the two file getters public.
 */
public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator fileNameGenerator;

    private HttpProxyCacheServer(Builder builder) {
        cacheRoot = builder.cacheRoot;
        fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File cacheFile = getCacheFile(url);
        return cacheFile.exists() ? android.net.Uri.fromFile(cacheFile).toString() : url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheRoot() {
        return cacheRoot;
    }

    public File getCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }

    public File getTempCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url) + ".download");
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator fileNameGenerator;
        private long maxCacheSize;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            this.fileNameGenerator = fileNameGenerator;
            return this;
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
