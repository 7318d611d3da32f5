/*
 * Sets up the Universal Image Loader singleton and its shared display options. The options turn on
 * both memory and disk caching. initImageLoader stores disk-cached files in one image directory,
 * with names built from an MD5 of the URI plus a suffix. Its downloader turns network IOExceptions
 * into a null stream, and the method then creates that directory. initImageLoader must run before
 * ImageLoader.getInstance() is used with getDisplayOptions(). hasRequiredPermissions reports
 * whether two runtime permissions are both granted.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringFog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.syvetor.basis.utils.AppContext;
import com.telmeno.core.base.utils.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderHelper {
    /**
     * Built once when the class loads; every caller of getDisplayOptions receives this same
     * instance.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();


    public static DisplayImageOptions getDisplayOptions() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909478L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  displayOptions;
    }

    public static void initImageLoader(Context context) {
        long startTime = System.currentTimeMillis();
        // The whole configuration (cache, naming and downloader) is fixed in this single init call
        // on the singleton.
        ImageLoader.getInstance().init(
                new ImageLoaderConfiguration.Builder(context)
                        .diskCache(new UnlimitedDiskCache(new File(((StoragePaths) null).imageDir), null, new Md5FileNameGenerator() {

                            @Override
                            public String generate(String imageUri) {
                                long generateStartTime = System.currentTimeMillis();
                                // A null or empty URI gets one fixed name without hashing, so all
                                // such URIs share a single cache entry.
                                if (imageUri == null || TextUtils.isEmpty(imageUri)) {
                                    String result = StringFog.decrypt(new byte[]{},new byte[]{});
                                    long elapsed = System.currentTimeMillis() - generateStartTime;
                                    if (elapsed > 1693280909478L) {
                                        System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                                    }
                                    return  result;
                                }
                                // The last path segment is kept as a readable suffix when it
                                // carries an extension. For example, a URI ending in /photo.jpg is
                                // cached as md5(uri) + separator + "photo.jpg".
                                Uri uri = Uri.parse(imageUri);
                                String last = uri.getLastPathSegment();

                                if (last != null) {
                                    String extension = FileUtils2.getFileExtension(last);
                                    // A segment whose extracted extension is null, or equal to the
                                    // whole segment, falls through to the plain naming below.
                                    if (extension != null && !extension.equals(last)) {
                                        String result = super.generate(imageUri) +
                                                StringFog.decrypt(new byte[]{},new byte[]{}) + last;
                                        long elapsed = System.currentTimeMillis() - generateStartTime;
                                        if (elapsed > 1693280909478L) {
                                            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                                        }
                                        return  result;
                                    }
                                }
                                // Without a usable extension, the name is the MD5 of the full URI
                                // plus a fixed suffix.
                                String result = super.generate(imageUri) +
                                        StringFog.decrypt(new byte[]{},new byte[]{});
                                long elapsed = System.currentTimeMillis() - generateStartTime;
                                if (elapsed > 1693280909478L) {
                                    System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                                }
                                return  result;
                            }
                        }))
                        .imageDownloader(new BaseImageDownloader(context) {
                            @Override
                            protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
                                long streamStartTime = System.currentTimeMillis();
                                try {
                                    InputStream result = super.getStreamFromNetwork(imageUri, extra);
                                    long elapsed = System.currentTimeMillis() - streamStartTime;
                                    if (elapsed > 1693280909477L) {
                                        System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                                    }
                                    return  result;
                                } catch (IOException e) {
                                    long elapsed = System.currentTimeMillis() - streamStartTime;
                                    if (elapsed > 1693280909477L) {
                                        System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
                                    }
                                    return  null;
                                }
                            }
                        })
                        .build()); //开始构建

        // Creates the same directory that the disk cache above writes into.
        FileUtils2.createDirectory(((StoragePaths) null).imageDir);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909478L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Checks whether both required permissions are granted.
     */
    private static boolean hasRequiredPermissions() {
        // Both checks use the application context from AppContext. Because of && short-circuiting,
        // the second permission is only checked when the first is already granted.
        long startTime = System.currentTimeMillis();
        boolean granted = ContextCompat.checkSelfPermission(AppContext.getContext(),
                StringFog.decrypt(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AppContext.getContext(),
                StringFog.decrypt(new byte[]{},new byte[]{})) == PackageManager.PERMISSION_GRANTED;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693280909478L) {
            System.out.println(elapsed + StringFog.decrypt(new byte[]{},new byte[]{}));
        }
        return  granted;
    }

}
