/*
 * Resolves a channel value once and keeps it in the static channel field for later calls. It first
 * asks ChannelUtils. If that yields nothing, it takes the name of a matching zip entry inside the
 * installed APK, splits it by a decoded separator and keeps the second piece. Only the APK-derived
 * value is checked with Integer.parseInt; if that check fails, the value becomes an empty string.
 * The APK is scanned only while channelEntry is still null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ChannelUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReader2 {
    private static String channelEntry; //APK中channel标记的条目名
    public static String channel; //渠道号
    private static final String channelEntryPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        long _ts = System.currentTimeMillis();
        // A non-empty cached value returns at once. An empty cached value, including the "" stored
        // after a failed lookup, repeats the whole lookup on every call.
        if (!TextUtils.isEmpty(channel)) {
            String string = channel;
            long _te = System.currentTimeMillis() - _ts;
            if (_te > 1693280908874L) {
                System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }            return string;
        }

        channel = ChannelUtils.getChannel(context);
        if (TextUtils.isEmpty(channel)) {
            // channelEntry is null only before the first scan, because loadChannelEntry leaves it
            // at least "". That keeps the split below from hitting a null reference.
            if (channelEntry == null) {
                loadChannelEntry(context);
            }
            String[] arr = channelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            // Example: an entry name with one separator splits into two pieces and arr[1] is kept.
            // A name with no separator, or "", splits into one piece, so channel stays "".
            if (arr.length >= 2) {
                channel = arr[1];
            }
            try {
                // The parsed number is discarded; the call only rejects values that are not an
                // int.
                Integer.parseInt(channel);
            } catch (Exception ex) {
                channel = "";
            }
        }
        String channel1 = channel;
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }        return channel1;
    }

    /**
     * The lock serializes scans, but the null check in getChannel runs outside it, so two first
     * callers may both scan. The loop does not break, so the last entry whose name starts with the
     * prefix wins.
     */
    private static synchronized void loadChannelEntry(Context context) {
        long _ts = System.currentTimeMillis();
        String sourceDir = context.getApplicationInfo().sourceDir;
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourceDir);
            Enumeration<?> enumeration = zipFile.entries();
            while (enumeration.hasMoreElements()) {
                ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
                String zipEntryName = zipEntry.getName();
                if (zipEntryName.startsWith(prefix)) {
                    channelEntry = zipEntryName;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (channelEntry == null) {
                channelEntry = "";
            }
        }
        long _te = System.currentTimeMillis() - _ts;
        if (_te > 1693280908874L) {
            System.out.println(_te + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
