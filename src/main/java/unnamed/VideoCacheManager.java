/*
 * Holds one process-wide HttpProxyCacheServer, created lazily on the first getProxy call, with a
 * cache cap of 512 MiB and file names from UrlNameGenerator. isCacheReady and isCached call
 * getProxy first so that the static proxy is set before they read from it. UrlNameGenerator names
 * each cache file after the last path segment of the URL, with any query removed, and keeps the
 * extension when there is one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.file.FileNameGenerator;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class VideoCacheManager {
    private static HttpProxyCacheServer proxy;

    private VideoCacheManager(){

    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Only the Context from the first call is used; later calls return the existing proxy.
        return proxy == null ? (proxy = newProxy(context)) : proxy;
    }

    private static HttpProxyCacheServer newProxy(Context context){
        return new HttpProxyCacheServer.Builder(context)
                .fileNameGenerator(new UrlNameGenerator())
                .maxCacheSize(512L * 1024 * 1024)
                .build();
    }

    /**
     * 判断缓存目录内容是否准备完成
     */
    public static boolean isCacheReady(Context context) {
        getProxy(context);
        // True once the proxy's cache root directory exists on disk.
        return proxy.getCacheRoot().exists();
    }

    public static boolean isCached(Context context, String url) {
        getProxy(context);
        File infoFile = proxy.getTempCacheFile(url);
        File videoFile = proxy.getCacheFile(url);
        // Both the temporary file and the final cache file must exist for the URL to count as
        // cached.
        return infoFile.exists() && videoFile.exists();
    }

    public static class UrlNameGenerator implements FileNameGenerator {
        private static final int VERSION = 4;
        @Override
        public String generate(String url) {
            String extension = getExtension(url);
            String baseName = getBaseName(url);
            if (!TextUtils.isEmpty(extension)) {
                return baseName + StringDecoder.decode(new byte[]{}, new byte[]{}) + extension;
            } else {
                return baseName;
            }
        }

        private String getExtension(String url) {
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            int questionIndex = url.lastIndexOf('?');
            String extension = "";

            try {
                // Remove the query parameters if they exist
                if (questionIndex != -1) {
                    url = url.substring(0, questionIndex);
                    // Indices are found again on the cut string, so a dot in a query such as
                    // "?x=1.2" is not taken as the extension.
                    dotIndex = url.lastIndexOf('.');
                    slashIndex = url.lastIndexOf('/');
                }

                // Only a dot after the last slash starts an extension
                if (dotIndex != -1 && dotIndex > slashIndex) {
                    extension = url.substring(dotIndex + 1, url.length());
                }
            } catch (Exception e) {
                e.printStackTrace();

            } // Index outside the required range

            return extension;
        }

        private String getBaseName(String url) {
            int dotIndex = url.lastIndexOf('.');
            int slashIndex = url.lastIndexOf('/');
            int questionIndex = url.lastIndexOf('?');

            String baseName = "";

            try {
                // Remove the query parameters if they exist
                if (questionIndex != -1) {
                    url = url.substring(0, questionIndex);
                    dotIndex = url.lastIndexOf('.');
                    slashIndex = url.lastIndexOf('/');
                }

                // Only a dot after the last slash starts an extension
                if (dotIndex != -1 && dotIndex > slashIndex) {
                    // When there is no slash, slashIndex is -1 and the base starts at the first
                    // character.
                    baseName = url.substring(slashIndex + 1, dotIndex);
                } else {
                    baseName = url.substring(slashIndex + 1);
                }
            } catch (Exception e) {
                e.printStackTrace();

            } // Index outside the required range

            return baseName;
        }

    }
}
