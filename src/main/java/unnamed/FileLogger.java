/*
 * Appends formatted log lines to a file on external storage, but only while DebugUtils.isDebug()
 * reports true. Each line goes to a single-thread executor, so the writes leave the caller's
 * thread and run one at a time in the order they were submitted. Before each append, the file is
 * deleted if it has grown past MAX_LOG_SIZE. Every line carries a timestamp, a level, the tag and
 * the message.
 */
package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileLogger {


    private static final String logFileName = StringDecoder.decode(new byte[]{}, new byte[]{});

    //512MB
    public static final long MAX_LOG_SIZE = 512 * 1024 * 1024L;

    public static void writeLog(String tag, String message) {
        if (DebugUtils.isDebug()) {
            submitLog(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, message);
        }
    }

    private static ExecutorService executor;

    /**
     * The executor is created on first use and then reused by every later call.
     */
    private static void submitLog(String level, String tag, String message) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> appendLog(level, tag, message));
    }

    private static void appendLog(String level, String tag, String message) {
        File file = new File(Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{})
                + AppConfig.configAl + StringDecoder.decode(new byte[]{}, new byte[]{}) + AppConfig.configPUpper + StringDecoder.decode(new byte[]{}, new byte[]{}) + logFileName);
        // fileLength returns -1 for anything but a regular file, so only a regular file over the
        // limit is deleted.
        if (file.exists() && fileLength(file) > MAX_LOG_SIZE) {
            FileUtils.delete(file);
        }
        FileIOUtils.writeFileFromString(file, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), currentTimestamp(), level, tag, message), true);
    }

    private static long fileLength(File log) {
        if (!FileUtils.isFile(log)) {
            return -1;
        }
        return log.length();
    }

    private static String currentTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // A reading under 13 digits is scaled by 1000, e.g. 1000000000 becomes 1000000000000.
        if (String.valueOf(currentTimeMillis).length() < 13) {
            currentTimeMillis = currentTimeMillis * 1000L;
        }
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{})).format(new Date(currentTimeMillis));
    }
}
