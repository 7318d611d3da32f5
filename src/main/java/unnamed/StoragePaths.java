/*
 * Builds fixed directory paths under the external storage root once, when the interface is first
 * initialized. Every path after appDir is a direct child of appDir, joined with File.separator;
 * pluginDir and updateDir prefix their decoded name with AppConfig.configPUpper.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public interface StoragePaths {
    String  rootPath     = Environment.getExternalStorageDirectory().getPath();
    /**
     * Fields are set in declaration order, so appDir exists before the paths that use it.
     */
    String appDir = rootPath+File.separator+ StringDecoder.decode(new byte[]{}, new byte[]{});
    String cacheDir = appDir+ File.separator+ StringDecoder.decode(new byte[]{}, new byte[]{});
    String dataDir= appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    String logDir=appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    String tempDir = appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    String imageDir= appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    String downloadDir=appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
    String pluginDir=appDir+ File.separator+ AppConfig.configPUpper+StringDecoder.decode(new byte[]{}, new byte[]{});
    String updateDir=appDir+File.separator+AppConfig.configPUpper+StringDecoder.decode(new byte[]{}, new byte[]{});
    String  exportDir=appDir+File.separator+StringDecoder.decode(new byte[]{}, new byte[]{});
}
