/*
 * Starts crash reporting through CrashReportHelper.initCrashReport and, in debug builds only, also
 * appends each reported crash to a file named with a timestamp under external storage. The
 * callback joins the type, message and stack, writeLog builds the path from a directory created on
 * first use, and writeEntry writes a header line, the current date and the text. writeLog catches
 * every exception from creating, writing or closing the file, so a logging error never leaves the
 * callback.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import com.syvetor.basis.utils.AppContext;
import com.syvetor.basis.utils.CacheDirUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.bugly.CrashReportHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Date;
import java.util.Map;

public class CrashLogWriter {
   private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
   /**
    * Null until the first getLogDirectory call, then cached for the life of the singleton.
    */
   private String logDirectory = null;

   public static CrashLogWriter getInstance() {
      return CrashLogWriter.Holder.INSTANCE;
   }

   public void reportCrash(String appId, String channel, String version) {
      // Passes the cache directory, device model, channel, version and debug flag along with the
      // extra-info callback.
      CrashReportHelper.initCrashReport(AppContext.get(), appId, CacheDirUtils.getCacheDirPath(AppContext.get()), Build.MODEL, channel, version, DebugUtils.isDebug(), new CrashReportHelper.CrashExtraInfoProvider() {
         public Map<String, String> buildExtraInfo(int crashType, String errorType, String errorMessage, String errorStack) {
            if(DebugUtils.isDebug()) {
               errorType = errorType + "\n" + errorMessage + "\n" + errorStack + "\n";
               CrashLogWriter.this.writeLog(errorType);
            }

            // Returns null in every case, so the callback adds no extra key-value data to reports.
            return null;
         }
      });
   }

   private void writeLog(String content) {
      try {
         long currentTimeMillis = System.currentTimeMillis();
         // The millisecond timestamp gives each crash its own file, and append mode keeps any file
         // that already exists.
         String path = this.getLogDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{});
         File file = new File(path);
         FileOutputStream stream = new FileOutputStream(file, true);
         // replaceAll treats the decoded text as a regular expression and puts a newline in place
         // of each match.
         this.writeEntry(stream, content.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), "\n"));
         stream.flush();
         stream.close();
      } catch (Exception e) {
         return;
      }
   }

   private void writeEntry(OutputStream stream, String content) throws IOException {
      // A null entry writes nothing, and the caller still flushes and closes the stream.
      if(content != null) {
         String property = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
         String lineSeparator = property;
         if(property == null) {
            lineSeparator = "\n";
         }

         // The writer is flushed but not closed here, because writeLog closes the underlying
         // stream.
         OutputStreamWriter writer = new OutputStreamWriter(stream, StringDecoder.decode(new byte[]{}, new byte[]{}));
         writer.write(StringDecoder.decode(new byte[]{}, new byte[]{}));
         writer.write((new Date()).toString());
         writer.write(lineSeparator);
         writer.write(content);
         writer.flush();
      }
   }

   private String getLogDirectory() {
      if(this.logDirectory == null) {
         // The path is the external storage root plus a decoded segment, the configured app
         // directory name and two more decoded segments.
         this.logDirectory = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{});
         String dirName = ConfigManager.getInstance().getConfig().getAppDirName();
         this.logDirectory = this.logDirectory + dirName + StringDecoder.decode(new byte[]{}, new byte[]{});
         this.logDirectory = this.logDirectory + StringDecoder.decode(new byte[]{}, new byte[]{});
         File dir = new File(this.logDirectory);
         if(!dir.exists()) {
            // The result of mkdirs is ignored; if the directory is missing, opening the file
            // throws and writeLog gives up.
            dir.mkdirs();
         }
      }

      return this.logDirectory;
   }

   private static class Holder {
      private static final CrashLogWriter INSTANCE = new CrashLogWriter();
   }
}
