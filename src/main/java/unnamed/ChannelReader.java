/*
 * Resolves a numeric channel string for the running app and keeps it in the public static channel
 * field. A debug build reads it from stored preferences on every call; other builds use the cached
 * value, then ChannelUtils, then the name of an entry found inside the installed APK. Any result
 * that does not parse as an integer is replaced by the default channel. A separate integer is
 * stored and loaded under its own preference key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.basis.utils.DebugUtils;
import com.syvetor.basis.utils.SharedPrefs;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 读取apk中的渠道号
 */
public class ChannelReader {
    private static final String channelPrefKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Cached result, reused only outside debug builds.
     */
    public static String channel;
    private static int defaultVersionCode = AppConfig.DEFAULT_CHANNEL;
    /**
     * Null until the first APK scan, then an entry name or "" so later calls skip the scan.
     */
    private static String channelEntryName;

    public static String getChannel(Context context) {
        final boolean isDebug = DebugUtils.isDebug();
        if (isDebug) {
            channel = SharedPrefs.getInstance().getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        } else {
            // A non-empty cached value returns at once, skipping the integer check below.
            if(!TextUtils.isEmpty(channel))
            {
                return channel;
            }

            channel = ChannelUtils.getChannel(context);

            if (TextUtils.isEmpty(channel)) {
                if (channelEntryName == null) {
                    scanApkForChannel(context);
                }

                // Fewer than two split parts, as with the "" left by a failed scan, leave channel
                // empty, which the integer check then replaces.
                final String split1[] = channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";//渠道号
                if (split1.length >= 2) {
                    channel = split1[1];
                }
            }
        }

        //有些渠道带有错误的渠道号,默认为给定的版本号
        try{
            // An empty or non-numeric channel throws here, so the caller always gets digits.
            Integer.parseInt(channel);
        }
        catch(Exception e)
        {
            channel = String.valueOf(defaultVersionCode);
        }

        return channel;
    }

    /**
     * Synchronized so that concurrent first calls do not open the APK zip at the same time.
     */
    private static synchronized void scanApkForChannel(Context context) {
        final String src = context.getApplicationInfo().sourceDir;
        String sign = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zip = null;
        try {
            zip = new ZipFile(src);
            for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements(); ) {
                final ZipEntry entry = entries.nextElement();
                final String name = entry.getName();
                if (name.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // Any entry containing this marker aborts the whole scan and leaves any
                    // earlier match in place.
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Each matching entry overwrites the last, so the final match in enumeration order
                // wins.
                if (name.startsWith(sign)) {
                    channelEntryName = name;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs even after an exception, so the split in getChannel never sees null.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }

    private static void saveVersionCode(Context context, int vc) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(channelPrefKey, vc);
        editor.apply();
    }

    private static int loadVersionCode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(channelPrefKey, defaultVersionCode);
    }

    public static void storeVersionCode(Context context, int vc) {
        // An argument of -1 stores the default value instead.
        if (vc == -1) {
            saveVersionCode(context, defaultVersionCode);
            return;
        }
        saveVersionCode(context, vc);
    }
}
