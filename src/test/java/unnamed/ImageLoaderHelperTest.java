/*
 * Checks the Universal Image Loader setup that the app runs at start: the singleton is initialised
 * with memory and disk caching, and the disk cache names files after the image URL. Neither test
 * initialises the loader itself, so both rely on startup having run in the Robolectric
 * application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image loader that the start sets up for the ad styles. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderHelperTest {

    @Test
    public void startSetsUpTheLoaderWithCachingOptions() {
        // No init call is made here, so the loader must already have been set up when the
        // application was created.
        assertTrue(ImageLoader.getInstance().isInited());
        DisplayImageOptions options = ImageLoaderHelper.getDisplayOptions();
        assertTrue(options.isCacheInMemory());
        assertTrue(options.isCacheOnDisk());
    }

    @Test
    public void diskCacheNamesKeepTheImageFileName() {
        String png = "http://127.0.0.1/ads/icon.png";
        String plain = "http://127.0.0.1/ads/icon";
        // A URL that ends in a file name with an extension is stored under the URL's MD5 followed
        // by that file name. A URL without an extension is stored under the bare MD5.
        String md5 = new Md5FileNameGenerator().generate(png);
        // the separator is a hidden literal ("")
        assertEquals(md5 + "icon.png", ImageLoader.getInstance().getDiskCache().get(png).getName());
        assertEquals(new Md5FileNameGenerator().generate(plain), ImageLoader.getInstance().getDiskCache().get(plain).getName());
    }
}
