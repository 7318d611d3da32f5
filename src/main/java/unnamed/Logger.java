/*
 * Provides a static front end over android.util.Log in which each output path first asks
 * isLoggable, which needs the global debug flag and LogTagFilter's approval. The tag is then
 * rewritten by buildTag, and a null string message ends the call without output. Info, debug and
 * verbose messages longer than 4000 characters are split into pieces, and the error and info
 * variants can also append a line to the file at PathConstants.logPath through FileUtils2. The
 * debug flag starts false, so nothing is printed until setDebugEnabled(true) is called.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.constants.PathConstants;
import com.telmeno.core.base.log.LogTagFilter;
import com.telmeno.core.base.utils.FileUtils2;

public class Logger {

    /**
     * Assigned once in the static block, and buildTag compares incoming tags against it.
     */
    private static final String TAG_PREFIX;
    /**
     * Shared by all callers and threads, and read on every isLoggable call.
     */
    private static boolean debugEnabled = false;
    /**
     * Size in characters of each piece that info, debug and verbose messages are cut into.
     */
    public static final int MAX_CHUNK_LENGTH = 4000;
    /**
     * The chunk loops compare their counter against this with a strict greater-than test, so one
     * more piece than this value can be emitted before the remainder.
     */
    public static final int MAX_CHUNK_COUNT = 4;

    static {
        TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void setDebugEnabled(boolean debugEnabled){
        long t = System.currentTimeMillis();
        Logger.debugEnabled = debugEnabled;
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    public static boolean isDebugEnabled(){
        long t = System.currentTimeMillis();
        boolean r = debugEnabled;
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r;
    }

    // Nothing is logged unless debugging is on and the tag is not filtered out
    private static boolean isLoggable(String tag) {
        long t = System.currentTimeMillis();
        boolean f = false;
        if(debugEnabled){
            f =  !LogTagFilter.getInstance().isFiltered(tag);
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return f;
    }

    /**
     * When the throwable has no message, its stack trace goes to standard error instead of the
     * Android log; otherwise the message is passed on as a plain error string.
     */
    public static void logError(String tag, Throwable e) {
        long t = System.currentTimeMillis();
        if(isLoggable(tag)){
            String errMsg = e.getMessage();
            if(errMsg == null){
                e.printStackTrace();
            }else {
                // logErrorToFile, reached through this call, runs isLoggable again with the same
                // tag, so the check happens twice on this path.
                logError(tag,errMsg);
            }
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at error level without chunking, and when writeToLogFile is true it also appends a line
     * ending in CRLF to the log file.
     */
    public static void logErrorToFile(String tag, String errMsg,boolean writeToLogFile){
        long t = System.currentTimeMillis();
        if(isLoggable(tag)){
            // The tag is rewritten before any output, so both the Android log and the file line
            // carry the prefixed tag.
            tag = buildTag(tag);
            if(errMsg == null){
                long diff = System.currentTimeMillis()-t;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tag,errMsg);
            if(writeToLogFile){
                // The file line is built from two decoded pieces around the tag and the message,
                // and FileUtils2 performs the append.
                FileUtils2.appendToFile(PathConstants.logPath,StringDecoder.decode(new byte[]{}, new byte[]{})+tag
                        +StringDecoder.decode(new byte[]{}, new byte[]{})+errMsg+"\r\n");
            }
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error-level logging with no file output.
     */
    public static void logError(String tag, String errMsg){
        long t = System.currentTimeMillis();
        logErrorToFile(tag,errMsg,false);
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level, splitting long text, and optionally appends to the log file.
     */
    public static void logInfoToFile(String tag,String msg,boolean writeToLogFile) {
        long t = System.currentTimeMillis();
        if (isLoggable(tag)) {
            tag = buildTag(tag);
            if(msg == null){
                long diff = System.currentTimeMillis()-t;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // Long messages go out in chunks, at most MAX_CHUNK_COUNT + 1 of them before the rest
            if (msg.length() > MAX_CHUNK_LENGTH) {
                // Trace for a 25,000-character message: counts 0 to 4 each log 4,000 characters,
                // then count 5 breaks the loop and the remaining 5,000 characters go out in one
                // call below. A 9,000-character message gives two pieces and a final 1,000.
                int count = 0;
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    if (count > MAX_CHUNK_COUNT) {
                        break;
                    }
                    Log.i(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count++;
                }
            }

            Log.i(tag, msg);

            if(writeToLogFile){
                // msg has been shortened by the chunk loop at this point, so the file receives
                // only the part logged by the last Log.i call.
                FileUtils2.appendToFile(PathConstants.logPath,StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                        +StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Info-level logging with no file output.
     */
    public static void logInfo(String tag,String msg){
        long t = System.currentTimeMillis();
        logInfoToFile(tag,msg,false);
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes five info lines, with msg embedded only in the third. The first call passes false, so
     * it behaves like the logInfo calls that follow.
     */
    public static void logDiagnostics(String tag,String msg){
        long t = System.currentTimeMillis();
        logInfoToFile(tag,StringDecoder.decode(new byte[]{}, new byte[]{}),false);
        logInfo(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag,StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        logInfo(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfo(tag,StringDecoder.decode(new byte[]{}, new byte[]{}));
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Debug-level variant of logInfoToFile, with the same chunking but no file output.
     */
    public static void logDebug(String tag,String msg){
        long t = System.currentTimeMillis();
        if(isLoggable(tag)){
            tag = buildTag(tag);
            if(msg == null){
                long diff = System.currentTimeMillis()-t;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    if (count > MAX_CHUNK_COUNT) {
                        break;
                    }
                    Log.d(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count++;
                }
            }

            Log.d(tag, msg);
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The throwable is named t, so the timer uses t1. There is no chunking here; Log.d receives
     * the message and the throwable together.
     */
    public static void logDebugWithThrowable(String tag,String msg,Throwable t){
        long t1 = System.currentTimeMillis();
        if(isLoggable(tag)){
            tag = buildTag(tag);
            if(msg == null){
                long diff = System.currentTimeMillis()-t1;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tag, msg,t);
        }
        long diff = System.currentTimeMillis()-t1;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Warning-level output of the whole message in one call, with no chunking.
     */
    public static void logWarning(String tag,String msg){
        long t = System.currentTimeMillis();
        if(isLoggable(tag)){
            tag = buildTag(tag);
            if(msg == null){
                long diff = System.currentTimeMillis()-t;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tag,msg);
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Verbose-level output using the same chunking as logDebug.
     */
    public static void logVerbose(String tag, String msg){
        long t = System.currentTimeMillis();
        if(isLoggable(tag)){
            tag = buildTag(tag);
            if(msg == null){
                long diff = System.currentTimeMillis()-t;
                if(diff>1693280909498L){
                    System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int count = 0;
                while (msg.length() > MAX_CHUNK_LENGTH) {
                    if (count > MAX_CHUNK_COUNT) {
                        break;
                    }
                    Log.v(tag, msg.substring(0, MAX_CHUNK_LENGTH));
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    count++;
                }
            }

            Log.v(tag,msg);
        }
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    // Prefixes the tag unless it already carries the prefix; an empty tag gets a default one
    private static String buildTag(String tag){
        long t = System.currentTimeMillis();
        if(TextUtils.isEmpty(tag)){
            String result = StringDecoder.decode(new byte[]{}, new byte[]{});
            long diff = System.currentTimeMillis()-t;
            if(diff>1693280909498L){
                System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }else if(tag.startsWith(TAG_PREFIX)){
            long diff = System.currentTimeMillis()-t;
            if(diff>1693280909498L){
                System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }

        // A tag that is non-empty and not already prefixed gets a decoded string placed in front
        // of it.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{})+tag;
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Builds a new FileLogger2 on every call, with no caching and no isLoggable check.
     */
    public static FileLogger2 createLogger(String tag) {
        long t = System.currentTimeMillis();
        FileLogger2 logger = new FileLogger2(tag);
        long diff = System.currentTimeMillis()-t;
        if(diff>1693280909498L){
            System.out.println(diff+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logger;
    }

}
